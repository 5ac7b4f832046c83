package unnamed

import androidx.fragment.app.FragmentActivity
import unnamed.AdsUtils.showRewardVideoAt

/** The rewarded-ad entries of the avatar screens, on [AdsUtils]. */
typealias RewardAdLoader = RewardedAdLoader
typealias RewardAdHelper = RewardedAdLoader

/**
 * Shows the default rewarded video of the avatar editor: [onMessage] gets the reason when none can
 * be shown, then [onFailed] runs; [onRewarded] runs when it rewards.
 */
fun RewardedAdLoader.show(
    activity: FragmentActivity,
    onMessage: (String?) -> Unit,
    onFailed: () -> Unit,
    onRewarded: () -> Unit,
) = activity.showRewardVideoAt(
    0,
    onError = { message ->
        onMessage(message)
        onFailed()
    },
    onShown = {},
    onRewarded = onRewarded,
)
