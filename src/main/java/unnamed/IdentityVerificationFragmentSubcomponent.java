/*
 * A per-fragment injector for IdentityVerificationFragment, created through its nested Factory
 * type.
 */
package unnamed;

import com.mellarel.painterspace.app.parent.IdentityVerificationFragment;

/**
 * Injects one IdentityVerificationFragment.
 */
public interface IdentityVerificationFragmentSubcomponent extends ComponentInjector<IdentityVerificationFragment> {
    interface Factory extends ComponentInjector.Factory<IdentityVerificationFragment> {
    }
}
