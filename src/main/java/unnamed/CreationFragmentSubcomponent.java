/*
 * Ties the injector contract to CreationFragment; its nested Factory makes one injector per
 * fragment instance.
 */
package unnamed;

import com.mellarel.painterspace.app.list.creation.CreationFragment;

/**
 * Injects one CreationFragment.
 */
public interface CreationFragmentSubcomponent extends ComponentInjector<CreationFragment> {
    interface Factory extends ComponentInjector.Factory<CreationFragment> {
    }
}
