/*
 * Writes FeedbackFragment's injected fields directly, one static method per field; each method
 * only assigns, so a null argument is stored as it is.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.settings.FeedbackFragment;

/**
 * Sets the fields FeedbackFragment asks to be injected.
 */
public final class FeedbackFragmentInjector {
    /**
     * The private constructor keeps this a holder of static methods with no instances.
     */
    private FeedbackFragmentInjector() {
    }

    public static void injectViewModelFactory(FeedbackFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectVersion(FeedbackFragment instance, String version) {
        instance.version = version;
    }
}
