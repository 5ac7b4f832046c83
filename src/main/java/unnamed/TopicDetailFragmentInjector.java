/*
 * Writes the view model factory and the intent factory straight into a TopicDetailFragment's
 * fields. The two setters are independent, so they can be called in either order.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment;

/**
 * Sets the fields TopicDetailFragment asks to be injected.
 */
public final class TopicDetailFragmentInjector {
    /**
     * Holds only static methods and is never instantiated.
     */
    private TopicDetailFragmentInjector() {
    }

    public static void injectViewModelFactory(TopicDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectIntentFactory(TopicDetailFragment instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }
}
