/*
 * Declares the ComponentInjector type for UploadFragment and the Factory type that goes with it,
 * neither adding members.
 */
package unnamed;

import com.mellarel.painterspace.app.list.creation.gallery.upload.UploadFragment;

/**
 * Injects one UploadFragment.
 */
public interface UploadFragmentSubcomponent extends ComponentInjector<UploadFragment> {
    interface Factory extends ComponentInjector.Factory<UploadFragment> {
    }
}
