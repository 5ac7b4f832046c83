package unnamed;

import com.mellarel.painterspace.app.launch.SplashActivity;

/**
 * Injects one SplashActivity.
 */
public interface SplashActivitySubcomponent extends ComponentInjector<SplashActivity> {
    interface Factory extends ComponentInjector.Factory<SplashActivity> {
    }
}
