package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fields AvatarGalleryFragment asks to be injected.
 */
public final class AvatarGalleryFragmentInjector {
    private AvatarGalleryFragmentInjector() {
    }

    public static void injectViewModelFactory(AvatarGalleryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(AvatarGalleryFragment instance, ShareRouter navigator) {
        instance.navigator = navigator;
    }
}
