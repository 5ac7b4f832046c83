/*
 * Declares the injector for SettingsFragment and its Factory type; neither adds members to
 * ComponentInjector.
 */
package unnamed;

import com.mellarel.painterspace.app.settings.SettingsFragment;

/**
 * Injects one SettingsFragment.
 */
public interface SettingsFragmentSubcomponent extends ComponentInjector<SettingsFragment> {
    interface Factory extends ComponentInjector.Factory<SettingsFragment> {
    }
}
