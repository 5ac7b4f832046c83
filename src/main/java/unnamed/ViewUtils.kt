/*
 * Static helpers for views: inflating a layout with an unchecked cast to the caller's type, a
 * right-to-left check, visibility tests, start or end text alignment, and showing the keyboard. On
 * API levels below 17 the direction check returns false, and alignment relies on gravity alone.
 */
package unnamed

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes

object ViewUtils {
    fun <T> inflate(
        group: ViewGroup,
        @LayoutRes layoutRes: Int,
        root: ViewGroup = group,
    ): T {
        // Passing false leaves the view unattached, and root only supplies layout params. A wrong
        // T is not caught here but where the result is used.
        return LayoutInflater.from(group.context).inflate(layoutRes, root, false) as T
    }

    /**
     * Layout direction is read only on API 17 and later, so older devices always report
     * left-to-right.
     */
    fun <T : View> isRtl(view: T) = SDK_INT >= JELLY_BEAN_MR1 &&
        view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // A button only counts as visible when it also has non-blank text
    fun <T : View> isVisible(view: T): Boolean {
        if (view is Button) {
            return view.visibility == View.VISIBLE && !view.text.trim().isBlank()
        }
        return view.visibility == View.VISIBLE
    }

    fun <T : View> isGone(view: T): Boolean {
        return !isVisible(view)
    }

    fun alignTextStart(view: TextView) {
        if (SDK_INT >= JELLY_BEAN_MR1) {
            view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    fun alignTextEnd(view: TextView) {
        if (SDK_INT >= JELLY_BEAN_MR1) {
            view.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        view.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    /**
     * Focuses [view] and brings up the soft keyboard for it.
     */
    fun focusAndShowKeyboard(view: View) {
        view.requestFocus()
        // The keyboard request is posted so it runs after the focus change has been handled on the
        // view's message queue.
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
