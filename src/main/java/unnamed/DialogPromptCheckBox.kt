/*
 * Returns the dialog's prompt checkbox, throwing IllegalStateException when the dialog view has no
 * buttons layout.
 */
package unnamed

import android.widget.CheckBox
import androidx.annotation.CheckResult
import unnamed.MaterialDialog

@CheckResult
fun MaterialDialog.getPromptCheckBox(): CheckBox {
    return view.buttonsLayout?.checkBoxPrompt
        ?: error("The dialog does not have an attached buttons layout.")
}
