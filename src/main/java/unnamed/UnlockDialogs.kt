package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Unlocks an item for a rewarded video: onError when no ad can be shown, onShown once the ad
 * shows, onRewarded when it has been watched.
 */
object UnlockDialogs {
    fun show(
        activity: FragmentActivity,
        onError: (String?) -> Unit,
        onShown: () -> Unit,
        onRewarded: () -> Unit
    ) = with(AdsUtils) { activity.showDefaultRewardVideo(onError, onShown, onRewarded) }
}
