/*
 * Narrows the generic injector and its Factory to ProfileFragment, so the graph can bind a factory
 * for that fragment type.
 */
package unnamed;

import com.mellarel.painterspace.app.user.ProfileFragment;

/**
 * Injects one ProfileFragment.
 */
public interface ProfileFragmentSubcomponent extends ComponentInjector<ProfileFragment> {
    interface Factory extends ComponentInjector.Factory<ProfileFragment> {
    }
}
