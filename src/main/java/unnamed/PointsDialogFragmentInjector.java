package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fields PointsDialogFragment asks to be injected.
 */
public final class PointsDialogFragmentInjector {
    private PointsDialogFragmentInjector() {
    }

    public static void injectViewModelFactory(PointsDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
