package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mellarel.painterspace.app.base.ui.WebViewActivity

/**
 * Opens a link from a banner or a list item: [internal] in the app's web page, otherwise in
 * the browser.
 */
object LinkOpener {
    fun open(context: Context, link: String, internal: Boolean) {
        val intent = if (internal) {
            WebViewActivity.newIntent(context, link)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can handle this link; nothing is opened.
        }
    }
}

typealias PictureOpener = LinkOpener

fun unlockFeatures(context: Context, link: String, internal: Boolean) = LinkOpener.open(context, link, internal)
