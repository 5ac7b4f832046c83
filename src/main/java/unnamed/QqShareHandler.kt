/*
 * Shares an image file to QQ through the Tencent SDK, as an image share target bound to the QQ
 * package name.
 */
package unnamed

import android.app.Activity
import androidx.core.os.bundleOf
import com.mellarel.painterspace.app.third.R
import com.tencent.tauth.Tencent
import java.io.File

class QqShareHandler(context: Activity) :
    ShareTargets.ImageShare(context, "com.tencent.mobileqq") {

    override fun copyAndShare(file: File) {
        try {
            // A new Tencent instance is created for each share, and the file's absolute path and
            // the app name are passed in the bundle.
            Tencent.createInstance(
                "YOUR_QQ_APP_ID",
                activity.applicationContext
            ).shareToQQ(
                activity,
                bundleOf(
                    "req_type" to 5,
                    "imageLocalUrl" to file.absolutePath,
                    "appName" to activity.getString(R.string.app_name)
                ),
                QqShareListener()
            )
        } catch (e: Exception) {
            // Any exception from the SDK is logged and swallowed, so a failed share does not crash
            // the caller.
            ErrorLogger.logException(e)
        }
    }

}
