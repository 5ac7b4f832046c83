/*
 * Holds one static setter that writes the view model factory into an UploadFragment field; the
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.creation.gallery.upload.UploadFragment;

/**
 * Sets the fields UploadFragment asks to be injected.
 */
public final class UploadFragmentInjector {
    private UploadFragmentInjector() {
    }

    /**
     * A plain field assignment with no check, so a null factory is stored as given; it must run
     * before the fragment reads viewModelFactory.
     */
    public static void injectViewModelFactory(UploadFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
