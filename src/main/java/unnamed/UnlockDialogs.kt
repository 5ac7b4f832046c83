package unnamed

import androidx.fragment.app.FragmentActivity
import com.mellarel.painterspace.R

/**
 * Unlocks an item for a rewarded video: onError when no ad can be shown, onShown once the ad
 * shows, onRewarded when it has been watched. No ad network is in this build, so there is never an
 * ad to show.
 */
object UnlockDialogs {
    fun show(
        activity: FragmentActivity,
        onError: (String?) -> Unit,
        onShown: () -> Unit,
        onRewarded: () -> Unit
    ) = onError(activity.getString(R.string.draw_no_ad))
}
