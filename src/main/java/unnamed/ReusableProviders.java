package unnamed;

import dagger.internal.SingleCheck;

/**
 * A provider that keeps the first instance it creates (dagger.internal.SingleCheck).
 */
public final class ReusableProviders {
    private ReusableProviders() {}

    public static <T> InstanceProvider<T> provider(InstanceProvider<T> delegate) {
        dagger.internal.Provider<T> reused = SingleCheck.provider(delegate);
        return reused::get;
    }
}
