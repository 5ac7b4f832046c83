/*
 * PointF subclass built directly from x and y, adding no behavior.
 */
package unnamed

import android.graphics.PointF

class FloatPoint(x: Float, y: Float) : PointF(x, y)
