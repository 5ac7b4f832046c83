/*
 * Reaches a MaterialDialog's action buttons through its view's buttons layout, to look one up,
 * check for visible buttons or enable one.
 */
package unnamed

import unnamed.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

object DialogButtonUtils {
    fun getActionButton(dialog: MaterialDialog, action: WhichButton): DialogActionButton {
        val buttonsLayout = dialog.view.buttonsLayout
        // Throws when the layout or its action buttons are null. The button's index selects the
        // entry.
        return buttonsLayout?.actionButtons?.get(action.index)
            ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
    }

    fun hasVisibleButtons(dialog: MaterialDialog): Boolean {
        // A dialog with no buttons layout counts as having no visible buttons.
        return dialog.view.buttonsLayout?.visibleButtons?.isNotEmpty() ?: false
    }

    fun setActionButtonEnabled(dialog: MaterialDialog, action: WhichButton, enabled: Boolean) {
        // Fails with the same IllegalStateException when the dialog has no buttons layout.
        getActionButton(dialog, action).isEnabled = enabled
    }
}
