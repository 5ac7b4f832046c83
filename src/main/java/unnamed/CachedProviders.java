package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * A provider that creates its instance once and then returns it (dagger.internal.DoubleCheck).
 */
public final class CachedProviders {
    private CachedProviders() {}

    public static <T> InstanceProvider<T> provider(InstanceProvider<T> delegate) {
        dagger.internal.Provider<T> cached = DoubleCheck.provider(delegate);
        return cached::get;
    }

    public static <T> Lazy<T> lazy(InstanceProvider<T> delegate) {
        return DoubleCheck.lazy(delegate);
    }
}
