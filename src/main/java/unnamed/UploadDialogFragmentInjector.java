package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fields UploadDialogFragment asks to be injected.
 */
public final class UploadDialogFragmentInjector {
    private UploadDialogFragmentInjector() {
    }

    public static void injectViewModelFactory(UploadDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
