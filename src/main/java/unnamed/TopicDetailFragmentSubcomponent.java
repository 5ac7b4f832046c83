/*
 * Binds the generic ComponentInjector and its Factory to TopicDetailFragment, declaring nothing of
 * its own.
 */
package unnamed;

import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment;

/**
 * Injects one TopicDetailFragment.
 */
public interface TopicDetailFragmentSubcomponent extends ComponentInjector<TopicDetailFragment> {
    interface Factory extends ComponentInjector.Factory<TopicDetailFragment> {
    }
}
