/*
 * A thin wrapper over Dagger's DispatchingAndroidInjector: both methods hand the instance to the
 * delegate, where maybeInject returns false when no factory matches and inject throws instead.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Injects an instance through the injector factory bound to its class.
 */
public final class DispatchingInjector<T> implements AndroidInjector<T> {
    private final DispatchingAndroidInjector<T> delegate;

    DispatchingInjector(DispatchingAndroidInjector<T> delegate) {
        this.delegate = delegate;
    }

    public boolean maybeInject(T instance) {
        return delegate.maybeInject(instance);
    }

    @Override
    public void inject(T instance) {
        delegate.inject(instance);
    }
}
