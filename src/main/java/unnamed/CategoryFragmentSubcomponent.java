/*
 * Ties the injector contract to CategoryFragment; its Factory makes one injector per fragment.
 */
package unnamed;

import com.mellarel.painterspace.app.list.CategoryFragment;

/**
 * Injects one CategoryFragment.
 */
public interface CategoryFragmentSubcomponent extends ComponentInjector<CategoryFragment> {
    interface Factory extends ComponentInjector.Factory<CategoryFragment> {
    }
}
