/*
 * Injector interface for one PointsDialogFragment, with a nested factory type.
 */
package unnamed;

/**
 * Injects one PointsDialogFragment.
 */
public interface PointsDialogFragmentSubcomponent extends ComponentInjector<PointsDialogFragment> {
    interface Factory extends ComponentInjector.Factory<PointsDialogFragment> {
    }
}
