package unnamed

import android.graphics.PointF
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 求两点间的距离
 */
fun distance(startPoint: PointF, endPoint: PointF): Float =
    sqrt(
        (endPoint.x - startPoint.x).toDouble().pow(2.0) +
                (endPoint.y - startPoint.y).toDouble().pow(2.0)
    ).toFloat()

/**
 * 求点间弦长
 */
fun chordLength(count: Int, radius: Float): Float =
    (2 * radius * sin((PI / count).toFloat().toDouble())).toFloat()
