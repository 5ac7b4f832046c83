/*
 * Declares the injector for SaveActivity and its Factory type; neither adds members to
 * ComponentInjector.
 */
package unnamed;

import com.mellarel.painterspace.app.picture.save.SaveActivity;

/**
 * Injects one SaveActivity.
 */
public interface SaveActivitySubcomponent extends ComponentInjector<SaveActivity> {
    interface Factory extends ComponentInjector.Factory<SaveActivity> {
    }
}
