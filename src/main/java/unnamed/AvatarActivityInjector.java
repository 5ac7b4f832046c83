package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.avatar.AvatarActivity;

/**
 * Sets the fields AvatarActivity asks to be injected.
 */
public final class AvatarActivityInjector {
    private AvatarActivityInjector() {
    }

    public static void injectViewModelFactory(AvatarActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(AvatarActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
