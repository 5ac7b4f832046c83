/*
 * Static setters write MainFragment's fields directly, so those fields must stay accessible from
 * this class; each stores its argument unchecked, null included, in any order.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.MainFragment;

/**
 * Sets the fields MainFragment asks to be injected.
 */
public final class MainFragmentInjector {
    private MainFragmentInjector() {
    }

    public static void injectViewModelFactory(MainFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRouter(MainFragment instance, Navigator router) {
        instance.router = router;
    }

    public static void injectMembership(MainFragment instance, FeatureFlags membership) {
        instance.membership = membership;
    }
}
