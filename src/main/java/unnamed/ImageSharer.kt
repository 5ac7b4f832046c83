/*
 * Shares a bitmap by picking a handler from a number. Targets 0 to 3 map to dedicated handlers,
 * with the two WeChat handlers differing only in their second argument. Any other number falls
 * back to a generic ImageShare that uses sharePackageFor.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap

class ImageSharer : ShareTargets() {

    fun shareBitmap(
        activity: Activity,
        bitmap: Bitmap,
        target: Int,
    ) {
        createHandler(activity, target).saveBitmap(bitmap)
    }

    fun createHandler(targetActivity: Activity, shareTarget: Int): ShareTargets.ImageShare {
        return when (shareTarget) {
            0 -> QqShareHandler(targetActivity)
            1 -> QqShareTarget(targetActivity)
            2 -> WeChatShareHandler(targetActivity, 0)
            3 -> WeChatShareHandler(targetActivity, 1)
            else -> ShareTargets.ImageShare(targetActivity, sharePackageFor(shareTarget))
        }
    }
}
