/*
 * Fixes ComponentInjector and its Factory to FeedbackActivity, so the graph can hand out an
 * injector typed for that activity.
 */
package unnamed;

import com.mellarel.painterspace.ui.FeedbackActivity;

/**
 * Injects one FeedbackActivity.
 */
public interface FeedbackActivitySubcomponent extends ComponentInjector<FeedbackActivity> {
    interface Factory extends ComponentInjector.Factory<FeedbackActivity> {
    }
}
