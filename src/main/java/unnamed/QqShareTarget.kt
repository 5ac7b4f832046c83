/*
 * Shares an image file to the QQ app through the Tencent SDK. It sends the file's absolute path
 * and the app name in a bundle with fixed request flags.
 */
package unnamed

import android.app.Activity

import androidx.core.os.bundleOf

import com.mellarel.painterspace.app.third.R
import com.tencent.tauth.Tencent

import java.io.File

internal class QqShareTarget(activity: Activity) :
    ShareTargets.ImageShare(activity, "com.tencent.mobileqq") {
    override fun copyAndShare(file: File) {
        try {
            Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext)
                .shareToQQ(
                    activity, bundleOf(
                        "req_type" to 5,
                        "imageLocalUrl" to file.absolutePath,
                        "appName" to activity.getString(R.string.app_name),
                        "cflag" to 1,
                    ), QqShareListener()
                )
        } catch (e: Exception) {
            // A failure while creating the SDK instance or starting the share is logged and
            // swallowed, so the caller gets no signal.
            ErrorLogger.log(e)
        }
    }
}
