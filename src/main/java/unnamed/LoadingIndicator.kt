package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that shows work in progress, and then an error when the work fails.
 */
class LoadingIndicator(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    fun show(message: String) {
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .show()
    }

    /**
     * Replaces the progress message with [error]; the dialog can then be closed.
     */
    fun showError(error: String) {
        dialog?.setMessage(error)
        dialog?.setCancelable(true)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
