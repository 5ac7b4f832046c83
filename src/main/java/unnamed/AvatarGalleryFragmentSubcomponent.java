package unnamed;

/**
 * Injects one AvatarGalleryFragment.
 */
public interface AvatarGalleryFragmentSubcomponent extends ComponentInjector<AvatarGalleryFragment> {
    interface Factory extends ComponentInjector.Factory<AvatarGalleryFragment> {
    }
}
