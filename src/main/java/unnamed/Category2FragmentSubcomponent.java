/*
 * Ties the injector contract to Category2Fragment; its nested Factory makes one injector per
 * fragment instance.
 */
package unnamed;

import com.mellarel.painterspace.app.list.Category2Fragment;

/**
 * Injects one Category2Fragment.
 */
public interface Category2FragmentSubcomponent extends ComponentInjector<Category2Fragment> {
    interface Factory extends ComponentInjector.Factory<Category2Fragment> {
    }
}
