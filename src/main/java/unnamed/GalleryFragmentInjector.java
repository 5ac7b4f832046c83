/*
 * Writes GalleryFragment's injected fields directly, one static method per field; each method only
 * assigns, so a null argument is stored as it is.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.creation.gallery.GalleryFragment;

/**
 * Sets the fields GalleryFragment asks to be injected.
 */
public final class GalleryFragmentInjector {
    /**
     * The private constructor keeps this a holder of static methods with no instances.
     */
    private GalleryFragmentInjector() {
    }

    public static void injectViewModelFactory(GalleryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectConfig(GalleryFragment instance, SupportInfo config) {
        instance.config = config;
    }
}
