/*
 * Writes three dependencies straight into an AvatarListFragment's fields, one static method per
 * field, with no check on the value passed in. Each call sets a single field, so the calls can
 * come in any order.
 */
package unnamed;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.avatar.AvatarListFragment;

/**
 * Sets the fields AvatarListFragment asks to be injected.
 */
public final class AvatarListFragmentInjector {
    private AvatarListFragmentInjector() {
    }

    public static void injectViewModelFactory(AvatarListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSharedPreferences(AvatarListFragment instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectAppConfig(AvatarListFragment instance, SupportInfo appConfig) {
        instance.appConfig = appConfig;
    }
}
