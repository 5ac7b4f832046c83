/*
 * Ties the injector contract to CategoryListFragment; its Factory builds one injector per
 * fragment.
 */
package unnamed;

/**
 * Injects one CategoryListFragment.
 */
public interface CategoryListFragmentSubcomponent extends ComponentInjector<CategoryListFragment> {
    interface Factory extends ComponentInjector.Factory<CategoryListFragment> {
    }
}
