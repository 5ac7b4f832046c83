/*
 * Fixes ComponentInjector and its Factory to FeedbackFragment, so the graph can hand out an
 * injector typed for that fragment.
 */
package unnamed;

import com.mellarel.painterspace.app.settings.FeedbackFragment;

/**
 * Injects one FeedbackFragment.
 */
public interface FeedbackFragmentSubcomponent extends ComponentInjector<FeedbackFragment> {
    interface Factory extends ComponentInjector.Factory<FeedbackFragment> {
    }
}
