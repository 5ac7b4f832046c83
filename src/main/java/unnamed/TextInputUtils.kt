package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

public object TextInputUtils {
    /**
     * Enables the positive button only while the input length does not exceed the counter's maximum.
     *
     * @param dialog     The dialog.
     * @param withinBounds Whether to check even when the input is empty.
     */
    public fun updateCounter(dialog: MaterialDialog, withinBounds: Boolean) {
        val editText = findInputEditText(dialog)
        val length: Int = editText.text?.length ?: 0
        // With withinBounds false, empty input leaves the button state untouched.
        if (withinBounds || length != 0) {
            val inputLayout =
                findInputLayout(dialog)
            val max: Int = inputLayout.counterMaxLength
            // A max of zero or less means no counter limit, so the button is left alone. Example:
            // max 10, length 11 disables it.
            if (max > 0) {
                setActionButtonEnabled(
                    dialog,
                    DialogButton.POSITIVE,
                    length <= max
                )
            }
        }
    }

    public fun focusAndShowKeyboard(dialog: MaterialDialog) {
        val inputView: View = findInputEditText(dialog)
        // Posted so focus and the keyboard request run on a later UI-thread pass, not during this
        // call.
        inputView.post {
            val et = inputView as EditText
            et.requestFocus()
            val imm =
                dialog.windowContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
