/*
 * Shares an image file or content Uri to WeChat for the given scene, either through the inherited
 * ImageShare path or by building a SendMessageToWX request with the WeChat SDK. Both overrides
 * pick the route with isTimelineSupported, which checks the installed WeChat API level and
 * isSupportedPlatform. The SDK request carries the full image by path plus a 96×96 thumbnail.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

internal class WeChatShareHandler(
    activity: Activity,
    private val scene: Int
) : ShareTargets.ImageShare(activity, "com.tencent.mm") {
    private val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")

    override fun copyAndShare(file: File) {
        // When the check passes the file goes through the inherited share; otherwise the request
        // is built and sent through the SDK.
        if (isTimelineSupported(api)) {
            super.copyAndShare(file)
        } else {
            val req = SendMessageToWX.Req().apply {
                transaction = "img"
                message = WXMediaMessage().apply {
                    mediaObject = WXImageObject().apply {
                        setImagePath(file.absolutePath)
                    }
                    // extractThumbnail scales and center-crops the decoded bitmap to 96×96 pixels.
                    setThumbImage(
                        ThumbnailUtils.extractThumbnail(
                            BitmapFactory.decodeFile(file.absolutePath), 96, 96
                        )
                    )
                }
                scene = this@WeChatShareHandler.scene
            }
            api.sendReq(req)
        }
    }

    override fun shareUri(uri: Uri) {
        if (!isTimelineSupported(api)) {
            super.shareUri(uri)
        } else {
            // Nothing is sent if the resolver returns no stream for the Uri; use closes the stream
            // once the request is sent.
            activity.contentResolver.openInputStream(uri)?.use { stream ->
                val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                val req = SendMessageToWX.Req().apply {
                    transaction = "img"
                    message = WXMediaMessage().apply {
                        val bitmap = BitmapFactory.decodeStream(stream)

                        mediaObject = WXImageObject().apply {
                            // WeChat reads the image from the Uri string, so its package must
                            // first get read permission on that Uri.
                            activity.grantUriPermission(
                                "com.tencent.mm",
                                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            setImagePath(uri.toString())
                        }
                        setThumbImage(ThumbnailUtils.extractThumbnail(bitmap, 96, 96))
                    }
                    scene = this@WeChatShareHandler.scene
                }
                api.sendReq(req)
            }
        }
    }

    private fun isTimelineSupported(api: IWXAPI): Boolean {
        return api.wxAppSupportAPI >= 0x27000D00 && isSupportedPlatform()
    }
}
