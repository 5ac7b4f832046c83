package unnamed;

/**
 * A provider of one given instance (dagger.internal.InstanceFactory).
 */
public final class ValueFactory {
    private ValueFactory() {}

    public static <T> InstanceProvider<T> create(T instance) {
        NullChecks.checkNotNull(instance);
        return () -> instance;
    }
}
