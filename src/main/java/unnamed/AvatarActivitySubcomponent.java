package unnamed;

import com.mellarel.painterspace.app.avatar.AvatarActivity;

/**
 * Injects one AvatarActivity.
 */
public interface AvatarActivitySubcomponent extends ComponentInjector<AvatarActivity> {
    interface Factory extends ComponentInjector.Factory<AvatarActivity> {
    }
}
