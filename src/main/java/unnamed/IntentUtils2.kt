/*
 * Falls back to a system chooser when no activity resolves the intent; otherwise the intent is
 * returned unchanged.
 */
package unnamed

import android.content.Context
import android.content.Intent

fun resolveOrChooser(intent: Intent, context: Context): Intent {
    return if (intent.resolveActivity(context.packageManager) == null) {
        Intent.createChooser(intent, null)
    } else {
        intent
    }
}
