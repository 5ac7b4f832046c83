package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a link handed to the main screen: inside the app's web page, or with another app.
 */
object IntentLinks {
    fun open(activity: Activity, link: String, internal: Boolean) {
        val intent = if (internal) {
            Intent().setClassName(activity, "com.mellarel.painterspace.app.base.ui.WebViewActivity")
                .putExtra("url", link)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        startActivitySafely(activity, intent)
    }

    private fun startActivitySafely(activity: Activity, intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
