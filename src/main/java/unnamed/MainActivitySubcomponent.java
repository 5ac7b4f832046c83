/*
 * Narrows ComponentInjector and its Factory to MainActivity, adding no members of their own.
 */
package unnamed;

import com.mellarel.painterspace.ui.MainActivity;

/**
 * Injects one MainActivity.
 */
public interface MainActivitySubcomponent extends ComponentInjector<MainActivity> {
    interface Factory extends ComponentInjector.Factory<MainActivity> {
    }
}
