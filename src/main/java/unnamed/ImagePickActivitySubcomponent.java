/*
 * A per-activity injector for ImagePickActivity, created through its nested Factory type.
 */
package unnamed;

import com.mellarel.painterspace.app.list.pick.ImagePickActivity;

/**
 * Injects one ImagePickActivity.
 */
public interface ImagePickActivitySubcomponent extends ComponentInjector<ImagePickActivity> {
    interface Factory extends ComponentInjector.Factory<ImagePickActivity> {
    }
}
