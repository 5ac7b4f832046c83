/*
 * Writes the view-model factory and the purchase navigator straight into a
 * BuyPictureDialogFragment's fields, one static method each. The two calls are independent and can
 * run in either order.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fields BuyPictureDialogFragment asks to be injected.
 */
public final class BuyPictureDialogFragmentInjector {
    private BuyPictureDialogFragmentInjector() {
    }

    public static void injectViewModelFactory(BuyPictureDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(BuyPictureDialogFragment instance, PurchaseNavigator navigator) {
        instance.navigator = navigator;
    }
}
