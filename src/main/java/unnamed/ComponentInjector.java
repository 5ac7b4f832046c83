package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects the members of one Activity, Fragment or the application.
 */
public interface ComponentInjector<T> extends AndroidInjector<T> {
    /**
     * Creates the injector for one instance.
     */
    interface Factory<T> extends AndroidInjector.Factory<T> {
    }
}
