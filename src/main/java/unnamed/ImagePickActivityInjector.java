/*
 * Writes the view model factory and the image exporter into an ImagePickActivity's fields, one
 * static method per field; the field named imagePicker takes an ImageExporter.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.pick.ImagePickActivity;

/**
 * Sets the fields ImagePickActivity asks to be injected.
 */
public final class ImagePickActivityInjector {
    /**
     * Holds only static methods.
     */
    private ImagePickActivityInjector() {
    }

    public static void injectViewModelFactory(ImagePickActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImagePicker(ImagePickActivity instance, ImageExporter imagePicker) {
        instance.imagePicker = imagePicker;
    }
}
