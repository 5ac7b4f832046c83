package unnamed

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import unnamed.AdsUtils.showDefaultRewardVideo

/**
 * The ads of the save screen: a banner under the picture and the rewarded video that removes the
 * watermark.
 */
object AdHelper {

    /**
     * The app sets up no banner placement with the ad SDK, so no banner is ever loaded and
     * [onLoaded] is not called.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadBanner(activity: Activity, onLoaded: (View) -> Unit) = Unit

    /**
     * Shows a rewarded video: [onWatchAdSuccess] once it is watched, [onLoadAdFail] when none can be
     * shown, [onRetry] with the text to show while it loads.
     */
    fun loadAd(
        activity: FragmentActivity,
        onRetry: (CharSequence) -> Unit,
        onLoadAdFail: () -> Unit,
        onWatchAdSuccess: () -> Unit
    ) {
        activity.showDefaultRewardVideo(
            onError = { message ->
                message?.let(onRetry)
                onLoadAdFail()
            },
            onShown = {},
            onRewarded = onWatchAdSuccess
        )
    }
}

/** Shows [text] in place of the dialog's current text. */
fun LoadingDialog.setMessage(text: String) {
    findViewById<TextView>(com.mellarel.painterspace.R.id.loadingText).text = text
}

/**
 * Asks whether the user likes the app: [ok] runs [sideEffectYes], [never] runs [sideEffectNo],
 * [maybeLater] only closes.
 */
fun Activity.showDialog(
    @StringRes title: Int,
    @StringRes maybeLater: Int,
    @StringRes never: Int,
    @StringRes ok: Int,
    sideEffectNo: () -> Unit,
    sideEffectYes: () -> Unit
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setPositiveButton(ok) { _, _ -> sideEffectYes() }
        .setNegativeButton(never) { _, _ -> sideEffectNo() }
        .setNeutralButton(maybeLater, null)
        .show()
}
