/*
 * Ties the injector contract to BuyPictureDialogFragment; its nested Factory makes one injector
 * per dialog.
 */
package unnamed;

/**
 * Injects one BuyPictureDialogFragment.
 */
public interface BuyPictureDialogFragmentSubcomponent extends ComponentInjector<BuyPictureDialogFragment> {
    interface Factory extends ComponentInjector.Factory<BuyPictureDialogFragment> {
    }
}
