/*
 * Holds static setters, one for each injected UserFragment field: the view model factory, a
 * ShareRouter kept as uploader, and a SupportInfo kept as accessChecker.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.user.UserFragment;

/**
 * Sets the fields UserFragment asks to be injected.
 */
public final class UserFragmentInjector {
    private UserFragmentInjector() {
    }

    public static void injectViewModelFactory(UserFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The parameter type is ShareRouter although the field is named uploader; like the other
     * setters it assigns without a null check.
     */
    public static void injectUploader(UserFragment instance, ShareRouter uploader) {
        instance.uploader = uploader;
    }

    public static void injectAccessChecker(UserFragment instance, SupportInfo accessChecker) {
        instance.accessChecker = accessChecker;
    }
}
