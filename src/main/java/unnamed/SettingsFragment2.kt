/*
 * Settings screen on BaseSettingsFragment with SettingsViewModel, passing false.
 */
package unnamed

class SettingsFragment2 : BaseSettingsFragment<SettingsViewModel>(false)
