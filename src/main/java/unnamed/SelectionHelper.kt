package unnamed

import androidx.fragment.app.Fragment

/**
 * What a tap on a picture of a list does. An unlocked picture (free, bought, or unlocked by a
 * watched ad) opens for colouring. A locked one can be unlocked by watching a rewarded ad, when one
 * is ready: then [select]'s callback records it and it opens; otherwise the membership page opens.
 */
class SelectionHelper(private val router: Navigator) {

    fun select(fragment: Fragment, item: ImageItem, onUnlocked: () -> Unit) {
        val picture = item.model
        val activity = fragment.requireActivity()
        val navigator = fragment.requirePictureNavigator()
        when {
            picture.isDownloaded || item.unlocked -> navigator.toPictureActivity(picture = picture)
            !AdConfig.isDisabled() && RewardedAdLoader.isLoaded().get() -> AppActions.showRewardedAd(
                activity,
                0,
                onError = { router.openMembership(activity, "template") },
                onShown = {},
                onRewarded = {
                    onUnlocked()
                    navigator.toPictureActivity(picture = picture.copy(rewarded = true))
                },
            )

            else -> router.openMembership(activity, "template")
        }
    }
}

/** The picture lists' name for [SelectionHelper]. */
typealias UnlockProvider = SelectionHelper

fun Fragment.toggleSelect(item: ImageItem, helper: SelectionHelper, onUnlocked: () -> Unit) =
    helper.select(this, item, onUnlocked)

fun Fragment.handleMaterial(item: ImageItem, helper: UnlockProvider, onUnlocked: () -> Unit) =
    helper.select(this, item, onUnlocked)

/**
 * The screen that opens pictures: the parent fragment, the context or the activity.
 */
fun Fragment.requirePictureNavigator(): PictureNavigator = checkNotNull(
    parentFragment as? PictureNavigator ?: context as? PictureNavigator ?: activity as? PictureNavigator
) { "Cannot find callback ${PictureNavigator::class.java}" }
