/*
 * Writes the view-model factory and a parent SelectionHelper into a CategoryListFragment's fields.
 * The helper has the same type as the one Category2Fragment receives.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fields CategoryListFragment asks to be injected.
 */
public final class CategoryListFragmentInjector {
    private CategoryListFragmentInjector() {
    }

    public static void injectViewModelFactory(CategoryListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectParentViewModel(CategoryListFragment instance, SelectionHelper parentViewModel) {
        instance.parentViewModel = parentViewModel;
    }
}
