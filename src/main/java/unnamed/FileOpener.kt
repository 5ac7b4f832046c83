package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mellarel.painterspace.app.base.ui.WebViewActivity

/**
 * Opens a link of the creation hub: inside the app's web view, or in another app.
 */
object FileOpener {
    fun open(context: Context, path: String, internal: Boolean) {
        val intent = if (internal) {
            WebViewActivity.newIntent(context, path)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(path))
        }
        context.startActivitySafely(intent, com.mellarel.painterspace.R.string.creation_unsupported)
    }
}
