/*
 * Static setters that write a ready ViewModel factory and login helper straight into a
 * DailyBonusDialog's fields, which must therefore be visible within this package.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fields DailyBonusDialog asks to be injected.
 */
public final class DailyBonusDialogInjector {
    private DailyBonusDialogInjector() {
    }

    public static void injectViewModelFactory(DailyBonusDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoginHelper(DailyBonusDialog instance, LoginHelper loginHelper) {
        instance.loginHelper = loginHelper;
    }
}
