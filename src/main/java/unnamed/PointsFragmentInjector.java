/*
 * Static helper that sets PointsFragment's view model factory field.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.points.PointsFragment;

/**
 * Sets the fields PointsFragment asks to be injected.
 */
public final class PointsFragmentInjector {
    /**
     * Private constructor: the class is only a holder for static methods.
     */
    private PointsFragmentInjector() {
    }

    public static void injectViewModelFactory(PointsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
