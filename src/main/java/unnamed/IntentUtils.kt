/*
 * Helpers for fragments and contexts: one checks whether the fragment's view exists, the other
 * starts an activity and shows a short toast, rather than throwing, when the launch fails.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

val Fragment.isViewAttached: Boolean
    get() = view != null

fun Context.startActivitySafely(intent: Intent, @StringRes failedMessage: Int) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        // A message id of 0 makes the failure silent.
        if (failedMessage != 0) {
            Toast2.makeText(this, failedMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
