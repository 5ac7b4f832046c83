package unnamed;

/**
 * Injects one ShareFragment.
 */
public interface ShareFragmentSubcomponent extends ComponentInjector<ShareFragment> {
    interface Factory extends ComponentInjector.Factory<ShareFragment> {
    }
}
