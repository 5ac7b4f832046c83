/*
 * Binds ComponentInjector and its Factory to TopicFragment, declaring nothing further.
 */
package unnamed;

import com.mellarel.painterspace.app.list.creation.topic.TopicFragment;

/**
 * Injects one TopicFragment.
 */
public interface TopicFragmentSubcomponent extends ComponentInjector<TopicFragment> {
    interface Factory extends ComponentInjector.Factory<TopicFragment> {
    }
}
