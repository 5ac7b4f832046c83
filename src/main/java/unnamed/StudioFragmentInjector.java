package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.creation.studio.StudioFragment;

/**
 * Sets the fields StudioFragment asks to be injected.
 */
public final class StudioFragmentInjector {
    private StudioFragmentInjector() {
    }

    public static void injectViewModelFactory(StudioFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRouter(StudioFragment instance, StudioRouter router) {
        instance.router = router;
    }
}
