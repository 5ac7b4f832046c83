/*
 * Dialog behavior for MaterialDialog that inflates its own layout, rounds only the top corners,
 * bounds the window size and moves focus to an action button once shown. Each override covers one
 * DialogBehavior step: getThemeRes and createView build the view, setBackgroundColor and
 * setWindowConstraints style and size it, and onPostShow places focus.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.main.DialogLayout

object DialogBehavior2 : DialogBehavior {

    override fun getThemeRes(darkTheme: Boolean): Int {
        return if (darkTheme) R.style.a else R.style.b
    }

    /**
     * Assumes the view is the DialogLayout root inflated by createView; any other ViewGroup throws
     * ClassCastException.
     */
    override fun getDialogLayout(viewGroup: ViewGroup) = viewGroup as DialogLayout

    @SuppressLint("InflateParams")
    override fun createView(
        context: Context,
        window: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // No parent is passed, so the root's layout params are not resolved against a container.
        return layoutInflater.inflate(R.layout.a, null, false) as ViewGroup
    }

    override fun setBackgroundColor(
        layout: DialogLayout,
        @ColorInt backgroundColor: Int,
        cornerRadius: Float
    ) {
        // The layout's radii and the background drawable get the same pattern, so the fill matches
        // the rounded top edge.
        layout.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius, // 左上角的x和y方向的半径
                cornerRadius, cornerRadius, // 右上角的x和y方向的半径
                0f, 0f, // 左下角的x和y方向的半径
                0f, 0f // 右下角的x和y方向的半径
            )
        )
        layout.background = GradientDrawable().apply {
            cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
            setColor(backgroundColor)
        }
    }

    override fun setWindowConstraints(
        context: Context,
        window: Window,
        layout: DialogLayout,
        maxWidth: Int?
    ) {
        // Runs unless maxWidth is exactly 0; null falls back to a resource default width.
        if (maxWidth == null || maxWidth != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Without a window manager it returns early, after the soft input mode has already
            // been set.
            val windowManager = window.windowManager ?: return
            val resources = context.resources
            val (windowWidth, windowHeight) = WindowUtils.getSize(windowManager)
            // Maximum height is the window height minus twice a resource margin, for example 1920
            // - 2 * 48 = 1824.
            layout.setMaxHeight(
                windowHeight - resources.getDimensionPixelSize(R.dimen.n) * 2
            )
            val params = WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                // Width is the smaller of the requested width and the window width minus two
                // margins; with a window 1080 wide, margin 32 and maxWidth 1200, the width is
                // 1016.
                this.width = minOf(
                    maxWidth ?: resources.getDimensionPixelSize(R.dimen.l),
                    windowWidth - resources.getDimensionPixelSize(R.dimen.k) * 2
                )
            }
            // Assigning the copied params back applies them to the window.
            window.attributes = params
        }
    }

    override fun onPreShow(dialog: MaterialDialog) {
    }

    override fun onPostShow(dialog: MaterialDialog) {
        // The negative button takes focus when visible; the positive button is tried only when the
        // negative one is hidden, and posting defers the request to a later pass of the UI thread.
        val nBtn = DialogButtonUtils.getActionButton(
            dialog = dialog,
            action = WhichButton.NEGATIVE
        )

        if (nBtn.isVisible()) {
            nBtn.post(FocusNegativeRunnable(nBtn))
        } else {
            val pBtn = DialogButtonUtils.getActionButton(
                dialog = dialog,
                action = WhichButton.POSITIVE
            )
            if (pBtn.isVisible()) {
                pBtn.post(FocusPositiveRunnable(pBtn))
            }
        }
    }

    /**
     * Always returns false.
     */
    override fun onDismiss(): Boolean {
        return false
    }

}
