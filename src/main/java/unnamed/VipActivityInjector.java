/*
 * Holds static setters that write VipActivity's viewModelFactory and loginDialog fields, each a
 * plain assignment with no null check.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.settings.VipActivity;

/**
 * Sets the fields VipActivity asks to be injected.
 */
public final class VipActivityInjector {
    private VipActivityInjector() {
    }

    public static void injectViewModelFactory(VipActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Takes a LoginHelper into the field named loginDialog; set it before the activity uses that
     * field.
     */
    public static void injectLoginDialog(VipActivity instance, LoginHelper loginDialog) {
        instance.loginDialog = loginDialog;
    }
}
