/*
 * Declares UserFragment's ComponentInjector type and the Factory type that goes with it, with no
 * members of their own.
 */
package unnamed;

import com.mellarel.painterspace.app.user.UserFragment;

/**
 * Injects one UserFragment.
 */
public interface UserFragmentSubcomponent extends ComponentInjector<UserFragment> {
    interface Factory extends ComponentInjector.Factory<UserFragment> {
    }
}
