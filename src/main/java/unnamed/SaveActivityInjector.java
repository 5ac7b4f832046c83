/*
 * Static setters that a dependency graph calls to assign SaveActivity's injected fields, one
 * setter per field, each overwriting the old value. They write the fields directly, so those
 * fields cannot be private and must be set before the activity reads them.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.picture.save.SaveActivity;

/**
 * Sets the fields SaveActivity asks to be injected.
 */
public final class SaveActivityInjector {
    private SaveActivityInjector() {
    }

    public static void injectShareRouter(SaveActivity instance, ShareRouter shareRouter) {
        instance.shareRouter = shareRouter;
    }

    public static void injectSupportInfo(SaveActivity instance, SupportInfo supportInfo) {
        instance.supportInfo = supportInfo;
    }

    public static void injectViewModelFactory(SaveActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
