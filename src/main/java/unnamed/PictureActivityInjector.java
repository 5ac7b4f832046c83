/*
 * Static helper that sets PictureActivity's view model factory field.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.picture.PictureActivity;

/**
 * Sets the fields PictureActivity asks to be injected.
 */
public final class PictureActivityInjector {
    private PictureActivityInjector() {
    }

    public static void injectViewModelFactory(PictureActivity instance, ViewModelProvider.Factory viewModelFactory) {
        // Writes the field directly, replacing any factory already set.
        instance.viewModelFactory = viewModelFactory;
    }
}
