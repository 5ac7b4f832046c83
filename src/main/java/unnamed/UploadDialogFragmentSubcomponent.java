/*
 * Declares the ComponentInjector type for UploadDialogFragment and a matching Factory, neither
 * adding members of its own.
 */
package unnamed;

/**
 * Injects one UploadDialogFragment.
 */
public interface UploadDialogFragmentSubcomponent extends ComponentInjector<UploadDialogFragment> {
    interface Factory extends ComponentInjector.Factory<UploadDialogFragment> {
    }
}
