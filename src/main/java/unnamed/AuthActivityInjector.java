package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.third.AuthActivity;

/**
 * Sets the fields AuthActivity asks to be injected.
 */
public final class AuthActivityInjector {
    private AuthActivityInjector() {
    }

    public static void injectViewModelFactory(AuthActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
