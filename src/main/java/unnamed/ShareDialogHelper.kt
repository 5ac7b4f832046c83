package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.mellarel.painterspace.app.user.R

/**
 * Wires the share buttons of a share row, each handing its target to [ImageSharer] (QQ and QZone
 * through the QQ SDK, WeChat through the WeChat SDK, the other apps by intent through the
 * FileProvider), and the save button.
 */
object ShareDialogHelper : ShareTargets() {

    /**
     * Lets the QQ SDK work, now that the user has agreed to the privacy policy.
     */
    fun registerPlatforms() {
        com.tencent.tauth.Tencent.setIsPermissionGranted(true)
    }

    private val buttons = mapOf(
        R.id.shareQq to QQ_FRIEND,
        R.id.shareQzone to QQ_ZONE,
        R.id.shareWechat to WECHAT_FRIEND,
        R.id.shareMoments to WECHAT_TIMELINE,
        R.id.shareWeibo to WEIBO,
        R.id.shareDouyin to DOUYIN,
        R.id.shareInstagram to INSTAGRAM,
        R.id.shareFacebook to FACEBOOK,
    )

    /**
     * Each share button shares the bitmap [bitmap] gives (nothing while it gives null); the save
     * button calls [onSave].
     */
    fun bindShareButtons(
        activity: Activity,
        root: View,
        bitmap: () -> Bitmap?,
        onSave: () -> Unit
    ) {
        buttons.forEach { (id, target) ->
            root.findViewById<View>(id)?.setOnClickListener {
                bitmap()?.let { ImageSharer().shareBitmap(activity, it, target) }
            }
        }
        root.findViewById<View>(R.id.l)?.setOnClickListener { onSave() }
    }
}
