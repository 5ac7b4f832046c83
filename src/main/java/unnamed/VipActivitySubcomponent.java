/*
 * Declares VipActivity's ComponentInjector type and the Factory type that goes with it, with no
 * members of their own.
 */
package unnamed;

import com.mellarel.painterspace.app.settings.VipActivity;

/**
 * Injects one VipActivity.
 */
public interface VipActivitySubcomponent extends ComponentInjector<VipActivity> {
    interface Factory extends ComponentInjector.Factory<VipActivity> {
    }
}
