package unnamed

import android.app.Activity
import android.widget.Toast
import com.bumptech.glide.Glide
import com.mellarel.painterspace.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a picture of the creation hub, given by its link, to the device's gallery, with a loading
 * dialog while it runs.
 */
object PictureLoader {
    private var dialog: LoadingDialog? = null

    suspend fun save(activity: Activity, url: String) {
        val loading = LoadingDialog(activity)
        dialog = loading
        loading.show(activity.getString(R.string.draw_saving))
        val saved = runCatching {
            withContext(Dispatchers.IO) {
                BitmapSaver(activity).saveBitmap(Glide.with(activity).asBitmap().load(url).submit().get())
            }
        }
        loading.dismiss()
        dialog = null
        Toast2.makeText(
            activity,
            if (saved.isSuccess) R.string.creation_saved else R.string.error_generic,
            Toast.LENGTH_SHORT
        ).show()
    }

    /** Closes the loading dialog of a save whose screen went away and came back. */
    fun resume() {
        dialog?.takeIf { !it.isShowing }?.let { dialog = null }
    }
}
