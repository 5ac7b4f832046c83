/*
 * Sets a TopicFragment's view model factory by plain field assignment, so the field has to be
 * public to this package.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.creation.topic.TopicFragment;

/**
 * Sets the fields TopicFragment asks to be injected.
 */
public final class TopicFragmentInjector {
    /**
     * Holds only a static method and is never instantiated.
     */
    private TopicFragmentInjector() {
    }

    public static void injectViewModelFactory(TopicFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
