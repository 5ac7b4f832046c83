/*
 * Static, non-instantiable helper that writes the given factory into ProfileFragment's field. It
 * has to run before the fragment reads viewModelFactory.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.user.ProfileFragment;

/**
 * Sets the fields ProfileFragment asks to be injected.
 */
public final class ProfileFragmentInjector {
    private ProfileFragmentInjector() {
    }

    public static void injectViewModelFactory(ProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
