/*
 * Fixes ComponentInjector and its Factory to GalleryFragment, so the graph can hand out an
 * injector typed for that fragment.
 */
package unnamed;

import com.mellarel.painterspace.app.list.creation.gallery.GalleryFragment;

/**
 * Injects one GalleryFragment.
 */
public interface GalleryFragmentSubcomponent extends ComponentInjector<GalleryFragment> {
    interface Factory extends ComponentInjector.Factory<GalleryFragment> {
    }
}
