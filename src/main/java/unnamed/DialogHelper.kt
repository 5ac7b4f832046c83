/*
 * Shows a dialog whose content is an inflated layout on a transparent window, and runs an optional
 * callback when it closes; tapping the layout dismisses it, and any dismissal triggers the
 * callback.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

object DialogHelper {

    fun show(context: Context, b: (() -> Unit)?) {
        val binding = DialogViewBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .show()

        // Transparent window background so only the inflated layout is visible
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.root.setOnClickListener {
            dialog.dismiss()
        }
        // The dismiss listener also runs when the dialog is cancelled, not only after the click
        // above, so b runs on every way the dialog closes.
        dialog.setOnDismissListener {
            b?.invoke()
        }
    }

    /**
     * The same as [show].
     */
    fun show2(context: Context, b: (() -> Unit)?) = show(context, b)
}
