/*
 * show adds one centred ProgressBar marked with a fixed tag, and hide finds that tag and removes
 * the view, so the tag is the only link between the two calls.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner laid over a screen's container while a share waits for permissions.
 */
object LoadingOverlay {

    private const val TAG = "loading_overlay"

    fun show(container: ViewGroup) {
        // A repeated show adds nothing, so two shows still need just one hide.
        if (container.findViewWithTag<ProgressBar>(TAG) != null) return
        val progress = ProgressBar(container.context).apply { tag = TAG }
        container.addView(
            progress,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    fun hide(container: ViewGroup) {
        container.findViewWithTag<ProgressBar>(TAG)?.let { container.removeView(it) }
    }
}
