package unnamed;

import com.mellarel.painterspace.app.settings.FeedbackFragment;

/**
 * Injects one FeedbackFragment shown in MainActivity.
 */
public interface MainFeedbackFragmentSubcomponent extends ComponentInjector<FeedbackFragment> {
    interface Factory extends ComponentInjector.Factory<FeedbackFragment> {
    }
}
