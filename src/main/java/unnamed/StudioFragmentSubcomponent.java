package unnamed;

import com.mellarel.painterspace.app.list.creation.studio.StudioFragment;

/**
 * Injects one StudioFragment.
 */
public interface StudioFragmentSubcomponent extends ComponentInjector<StudioFragment> {
    interface Factory extends ComponentInjector.Factory<StudioFragment> {
    }
}
