/*
 * Static setters that a dependency graph calls to assign SettingsFragment's four injected fields,
 * each overwriting the old value. They write the fields directly, so those fields cannot be
 * private and must be set before the fragment reads them.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.settings.SettingsFragment;

/**
 * Sets the fields SettingsFragment asks to be injected.
 */
public final class SettingsFragmentInjector {
    private SettingsFragmentInjector() {
    }

    public static void injectViewModelFactory(SettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The shareHelper field is given a ShareRouter, so the field's type must accept one.
     */
    public static void injectShareHelper(SettingsFragment instance, ShareRouter shareHelper) {
        instance.shareHelper = shareHelper;
    }

    public static void injectConfig(SettingsFragment instance, SupportInfo config) {
        instance.config = config;
    }

    public static void injectVersion(SettingsFragment instance, String version) {
        instance.version = version;
    }
}
