/*
 * Runnable that requests focus on the dialog button it holds.
 */
package unnamed

import com.afollestad.materialdialogs.internal.button.DialogActionButton

class FocusPositiveRunnable(
    private val button: DialogActionButton
) : Runnable {
    override fun run() {
        button.requestFocus()
    }
}
