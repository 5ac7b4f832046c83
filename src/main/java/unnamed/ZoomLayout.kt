package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Shows its content scaled by [zoom] about the centre; the avatar editor zooms its canvas with it.
 */
class ZoomLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var zoom: Float = 1f
        private set

    fun zoomTo(zoom: Float, animate: Boolean) {
        this.zoom = zoom
        val content = getChildAt(0) ?: return
        if (animate) {
            content.animate().scaleX(zoom).scaleY(zoom)
        } else {
            content.scaleX = zoom
            content.scaleY = zoom
        }
    }
}
