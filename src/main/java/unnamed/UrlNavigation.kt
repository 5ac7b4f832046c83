package unnamed

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.mellarel.painterspace.app.base.ui.WebViewActivity

/**
 * Shows the page at [url] in the app's [WebViewActivity].
 */
fun openUrl(context: Context, url: String?) {
    context.startActivity(WebViewActivity.newIntent(context, url))
}

/**
 * Starts [intent] from [context]; a failed start shows [failedMessage] unless it is 0.
 */
fun startActivitySafely(context: Context, intent: Intent, @StringRes failedMessage: Int) {
    context.startActivitySafely(intent, failedMessage)
}

/** This intent if an activity takes it, otherwise a chooser for it. */
fun Intent.resolveOrChooser(context: Context): Intent = resolveOrChooser(this, context)
