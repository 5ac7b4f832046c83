/*
 * Narrows ComponentInjector and its Factory to MainFragment, adding no members of their own.
 */
package unnamed;

import com.mellarel.painterspace.app.list.MainFragment;

/**
 * Injects one MainFragment.
 */
public interface MainFragmentSubcomponent extends ComponentInjector<MainFragment> {
    interface Factory extends ComponentInjector.Factory<MainFragment> {
    }
}
