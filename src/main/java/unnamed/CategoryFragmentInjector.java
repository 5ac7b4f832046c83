/*
 * Writes the view-model factory into a CategoryFragment's field. It is this class's only setter
 * and does not check the value.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.CategoryFragment;

/**
 * Sets the fields CategoryFragment asks to be injected.
 */
public final class CategoryFragmentInjector {
    private CategoryFragmentInjector() {
    }

    public static void injectViewModelFactory(CategoryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
