/*
 * Shares an image with a chosen social app through a FileProvider content URI. Integer target
 * codes are mapped to app package names. A bitmap is saved as JPEG, or an existing file is copied,
 * into an "images" folder under the external cache. That file is then sent as a stream intent
 * limited to the target package. If that app can't take it, the limit is dropped and the intent is
 * started again.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.mellarel.painterspace.app.third.R
import java.io.File
import java.io.FileNotFoundException
import okio.buffer
import okio.sink
import okio.source

abstract class ShareTargets {
    companion object {
        const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"
        const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
        const val WEIBO_PACKAGE_NAME = "com.sina.weibo"
        const val DOUYIN_PACKAGE_NAME = "com.ss.android.ugc.aweme"
        const val INSTAGRAM_PACKAGE_NAME = "com.instagram.android"
        const val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"

        internal const val QQ_FRIEND = 0
        internal const val QQ_ZONE = 1
        internal const val WECHAT_FRIEND = 2
        internal const val WECHAT_TIMELINE = 3
        internal const val WEIBO = 4
        internal const val DOUYIN = 5
        internal const val INSTAGRAM = 6
        internal const val FACEBOOK = 7
    }

    /**
     * Two codes map to one package for QQ and for WeChat, so QQ_ZONE (1) and QQ_FRIEND (0) both
     * give "com.tencent.mobileqq". Any code outside 0..7 throws IllegalArgumentException.
     */
    fun sharePackageFor(target: Int): String {
        return when (target) {
            QQ_FRIEND, QQ_ZONE -> QQ_PACKAGE_NAME
            WECHAT_FRIEND, WECHAT_TIMELINE -> WECHAT_PACKAGE_NAME
            WEIBO -> WEIBO_PACKAGE_NAME
            DOUYIN -> DOUYIN_PACKAGE_NAME
            INSTAGRAM -> INSTAGRAM_PACKAGE_NAME
            FACEBOOK -> FACEBOOK_PACKAGE_NAME
            else -> throw IllegalArgumentException()
        }
    }

    open class ImageShare(val activity: Activity, private val targetPackage: String) {
        /**
         * This is a getter, so the path is rebuilt on every read instead of being cached.
         */
        val imageDir: File get() = File(activity.externalCacheDir, "images").ensureDirectory()

        fun createImageFile(dir: File, extension: String): File {
            // The name depends only on the string resource and the extension. Every share of the
            // same type therefore reuses one file name.
            return File(dir, "${activity.getString(R.string.share_image_prefix)}-share-image.$extension").recreateFile()
        }

        open fun saveBitmap(bitmap: Bitmap) {
            val file = createImageFile(imageDir, "jpg")
            file.outputStream().use {
                // Quality 95 of 100 keeps the image close to the original while still compressing
                // it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            copyAndShare(file)
        }

        @Throws(FileNotFoundException::class)
        open fun copyAndShare(file: File) {
            val dir = imageDir
            var toShare = file
            // Files outside the shared image directory are copied into it so the FileProvider can serve them
            if (!file.absolutePath.startsWith(dir.absolutePath)) {
                toShare = createImageFile(dir, file.extension)
                toShare.sink().buffer().use { dest ->
                    file.source().buffer().use { src -> dest.writeAll(src) }
                }
            }
            // A missing or empty file means nothing is shared and no error is raised.
            if (toShare.exists() && toShare.length() > 0) {
                shareUri(
                    FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".fileprovider",
                        toShare
                    )
                )
            }
        }

        @Throws(FileNotFoundException::class)
        open fun shareUri(uri: Uri) {
            // A file URI goes through copyAndShare, which calls back here with a content URI from
            // the FileProvider. That call takes the intent path, so the recursion stops after one
            // round.
            if (uri.scheme == "file") {
                copyAndShare(uri.toFile())
                return
            }

            val intent = ShareCompat.IntentBuilder.from(activity)
                .setStream(uri)
                .setType("image/jpeg")
                .intent
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The intent is tried first with only the target app, so no picker is shown.
            intent.setPackage(targetPackage)

            try {
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                    return
                }

                // No activity in the target package handles the intent, so the package limit is
                // cleared and a broader start is tried.
                intent.setPackage(null)
                activity.startActivity(
                    intent.resolveOrChooser(activity)
                )
            } catch (e: Exception) {
                // The same fallback runs after any exception. If it throws again, the error is
                // dropped and nothing is shared.
                e.printStackTrace()
                try {
                    intent.setPackage(null)
                    activity.startActivity(
                        intent.resolveOrChooser(activity)
                    )
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }
}
