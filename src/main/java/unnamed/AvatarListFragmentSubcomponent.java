/*
 * Ties the injector contract to AvatarListFragment; its nested Factory makes one injector per
 * fragment instance.
 */
package unnamed;

import com.mellarel.painterspace.app.avatar.AvatarListFragment;

/**
 * Injects one AvatarListFragment.
 */
public interface AvatarListFragmentSubcomponent extends ComponentInjector<AvatarListFragment> {
    interface Factory extends ComponentInjector.Factory<AvatarListFragment> {
    }
}
