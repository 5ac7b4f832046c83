/*
 * Static setters that write DrawActivity's injected fields: a ViewModel factory, a navigator and
 * two javax.inject providers. The providers are stored rather than resolved, so an ImageExporter
 * or UserState is obtained only when the activity calls get(), not at injection time.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.draw.DrawActivity;

/**
 * Sets the fields DrawActivity asks to be injected.
 */
public final class DrawActivityInjector {
    private DrawActivityInjector() {
    }

    public static void injectViewModelFactory(DrawActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(DrawActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSaveDialogProvider(DrawActivity instance, javax.inject.Provider<ImageExporter> saveDialogProvider) {
        instance.saveDialogProvider = saveDialogProvider;
    }

    public static void injectSettingsProvider(DrawActivity instance, javax.inject.Provider<UserState> settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }
}
