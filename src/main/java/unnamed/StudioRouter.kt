package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

/**
 * Where the studio goes: the draw screen (a new drawing, or a saved one by id) and the export sheet.
 */
interface StudioRouter {
    fun createIntent(context: Context, id: Long? = null): Intent

    /** Shares or saves the image at [path]; [watermark] marks it for users without VIP. */
    fun export(fragmentManager: FragmentManager, path: String, watermark: Boolean)
}
