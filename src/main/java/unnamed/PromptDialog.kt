/*
 * PromptDialog keeps one dialog reference. show builds a non-cancelable AlertDialog with a spinner
 * and the message, and dismiss closes it and drops the reference. The top-level showDialog is a
 * separate confirm dialog whose negative button only closes it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A small dialog with a spinner and a message, shown while work runs.
 */
class PromptDialog(private val context: Context) {

    private var dialog: Dialog? = null

    fun show(message: String) {
        // The padding is 24 converted by dimenToPxInt and applied on all four sides.
        val padding = context.dimenToPxInt(24)
        // A LinearLayout is horizontal by default, so the spinner sits beside the message.
        val content = LinearLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = message })
        }
        dialog = AlertDialog.Builder(context)
            .setView(content)
            .setCancelable(false)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference makes a second dismiss do nothing.
        dialog = null
    }
}

/**
 * Asks to confirm [message]; [positiveClick] runs when the user confirms.
 */
fun Context.showDialog(
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClick: () -> Unit
) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> positiveClick() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
