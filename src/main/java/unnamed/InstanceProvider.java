package unnamed;

/**
 * A provider in the app's object graph ({@link DaggerAppComponent}): {@code get()} returns the
 * instance.
 */
public interface InstanceProvider<T> extends dagger.internal.Provider<T> {
}
