package unnamed

import android.content.Context
import android.content.Intent

/**
 * Intents between the app's screens.
 */
interface Navigator {
    /** The screen that shows, saves and shares a finished image. */
    fun createIntent(context: Context, source: ImageSource, title: String? = null): Intent
}
