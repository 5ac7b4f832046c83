package unnamed;

import com.mellarel.painterspace.app.third.AuthActivity;

/**
 * Injects one AuthActivity.
 */
public interface AuthActivitySubcomponent extends ComponentInjector<AuthActivity> {
    interface Factory extends ComponentInjector.Factory<AuthActivity> {
    }
}
