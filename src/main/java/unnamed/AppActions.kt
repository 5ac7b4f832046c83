package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import unnamed.AdsUtils.preloadRewardVideos

/**
 * Actions the main screens start: rewarded ads for users without VIP, and the debug menu.
 */
object AppActions {
    /**
     * Starts loading the rewarded ads, so one is ready when the user asks for it.
     */
    fun prepare(activity: FragmentActivity) {
        activity.preloadRewardVideos()
    }

    /**
     * Lists the debug switches.
     */
    fun showDebugMenu(context: Context) {
        AlertDialog.Builder(context)
            .setItems(
                arrayOf(
                    "isDebug ${DebugConfig.isDebug()}",
                    "isSkipAds ${DebugConfig.isSkipAds()}",
                    "skipSplash ${DebugConfig.skipSplash()}",
                    "forceRefresh ${DebugConfig.forceRefresh()}",
                ),
                null
            )
            .show()
    }
}
