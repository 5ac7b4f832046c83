/*
 * Writes the view-model factory and a SupportInfo config into a CreationFragment's fields, one
 * static method each. AvatarListFragment receives the same SupportInfo type as its app config.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.creation.CreationFragment;

/**
 * Sets the fields CreationFragment asks to be injected.
 */
public final class CreationFragmentInjector {
    private CreationFragmentInjector() {
    }

    public static void injectViewModelFactory(CreationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectConfig(CreationFragment instance, SupportInfo config) {
        instance.config = config;
    }
}
