package unnamed

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AdsUtils.showRewardVideoAt

/*
 * The home page's actions: a banner's file saved to the gallery, and the rewarded ad in front of
 * the avatar editor.
 */

/** Saves the image at [url] to the gallery and says so. */
suspend fun AppActions.saveFile(activity: FragmentActivity, url: String) {
    val saved = withContext(Dispatchers.IO) {
        try {
            val target = Glide.with(activity).asBitmap().load(url).submit()
            try {
                val bitmap = target.get()
                BitmapSaver(activity).saveBitmap(bitmap)
            } finally {
                Glide.with(activity).clear(target)
            }
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }
    }
    Toast2.makeText(
        activity,
        if (saved) R.string.home_file_saved else R.string.home_file_not_saved,
        Toast.LENGTH_SHORT
    ).show()
}

/** The home page showing again: rewarded ads need nothing then. */
fun AppActions.resume() = Unit

/**
 * Shows the rewarded ad of [position]: [onError] when none can be shown, [onShown] as it shows,
 * [onRewarded] once it was watched.
 */
fun AppActions.showRewardedAd(
    activity: FragmentActivity,
    position: Int,
    onError: (String?) -> Unit,
    onShown: () -> Unit,
    onRewarded: () -> Unit,
) = activity.showRewardVideoAt(position, onError, onShown, onRewarded)
