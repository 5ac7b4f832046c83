/*
 * Writes the view-model factory and a SelectionHelper into a Category2Fragment's fields, one
 * static method per field, without checking the values. Each call is independent of the other.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.Category2Fragment;

/**
 * Sets the fields Category2Fragment asks to be injected.
 */
public final class Category2FragmentInjector {
    private Category2FragmentInjector() {
    }

    public static void injectViewModelFactory(Category2Fragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSelectionHelper(Category2Fragment instance, SelectionHelper selectionHelper) {
        instance.selectionHelper = selectionHelper;
    }
}
