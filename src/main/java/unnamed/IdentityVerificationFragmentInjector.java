/*
 * Writes the view model factory and the navigator straight into an IdentityVerificationFragment's
 * fields, one static method per field, so both fields must be visible from this package.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.parent.IdentityVerificationFragment;

/**
 * Sets the fields IdentityVerificationFragment asks to be injected.
 */
public final class IdentityVerificationFragmentInjector {
    /**
     * Holds only static methods.
     */
    private IdentityVerificationFragmentInjector() {
    }

    public static void injectViewModelFactory(IdentityVerificationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(IdentityVerificationFragment instance, ShareRouter navigator) {
        instance.navigator = navigator;
    }
}
