/*
 * Declares one contract for any object that paints itself onto an Android Canvas.
 */
package unnamed

import android.graphics.Canvas

interface CanvasDrawer {
    fun draw(canvas: Canvas)
}
