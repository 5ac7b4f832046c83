/*
 * A per-dialog injector for ImagePreviewDialog, created through its nested Factory.
 */
package unnamed;

/**
 * Injects one ImagePreviewDialog.
 */
public interface ImagePreviewDialogSubcomponent extends ComponentInjector<ImagePreviewDialog> {
    interface Factory extends ComponentInjector.Factory<ImagePreviewDialog> {
    }
}
