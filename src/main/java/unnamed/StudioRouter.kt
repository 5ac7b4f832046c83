package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.mellarel.painterspace.app.draw.DrawActivity

/**
 * Where the studio goes: the draw screen (a new drawing, or a saved one by id) and the export sheet.
 */
interface StudioRouter {
    fun createIntent(context: Context, id: Long? = null): Intent

    /** Shares or saves the image at [path]; [watermark] marks it for users without VIP. */
    fun export(fragmentManager: FragmentManager, path: String, watermark: Boolean)
}

/**
 * The studio's routes: the draw screen, and the share sheet for export.
 */
class DrawStudioRouter : StudioRouter {
    override fun createIntent(context: Context, id: Long?): Intent =
        DrawActivity.createIntent(context, id, null, null)

    override fun export(fragmentManager: FragmentManager, path: String, watermark: Boolean) {
        ShareFragment.newInstance(path, watermark).show(fragmentManager, "share")
    }
}
