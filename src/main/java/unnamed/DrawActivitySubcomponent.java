/*
 * Ties the generic component injector and its factory type to DrawActivity alone.
 */
package unnamed;

import com.mellarel.painterspace.app.draw.DrawActivity;

/**
 * Injects one DrawActivity.
 */
public interface DrawActivitySubcomponent extends ComponentInjector<DrawActivity> {
    interface Factory extends ComponentInjector.Factory<DrawActivity> {
    }
}
