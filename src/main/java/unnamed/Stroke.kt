package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.annotation.ColorInt
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A history item made of touch points; the last point is also kept in lastX and lastY.
 */
abstract class PathDrawer : CanvasDrawer {
    val points: MutableList<FloatPoint> = mutableListOf()
    var lastX = 0f
    var lastY = 0f
}

/**
 * A background colour change in the drawing history; it draws nothing itself.
 */
class BackgroundColorItem(@ColorInt val color: Int) : CanvasDrawer {
    override fun draw(canvas: Canvas) {}
}

/**
 * One stroke of the draw canvas. A Triangle tool draws the touch path freehand; the other shapes
 * fill the box from the first to the last touch point.
 */
class Stroke(
    private val brush: Brush,
    val paint: Paint,
    val initialX: Float,
    val initialY: Float,
    val startX: Float,
    val startY: Float,
    val drawMode: DrawMode,
    val drawTool: Shape
) : PathDrawer() {

    init {
        lastX = startX
        lastY = startY
        if (drawMode == DrawMode.ERASER) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun draw(canvas: Canvas) {
        brush.draw(canvas, this)
    }

    class Brush {
        fun draw(canvas: Canvas, stroke: Stroke) {
            val path = when (stroke.drawTool) {
                Shape.Triangle -> freehand(stroke.points)
                else -> shape(
                    stroke.drawTool,
                    RectF(
                        min(stroke.startX, stroke.lastX), min(stroke.startY, stroke.lastY),
                        maxOf(stroke.startX, stroke.lastX), maxOf(stroke.startY, stroke.lastY)
                    )
                )
            }
            canvas.drawPath(path, stroke.paint)
        }

        private fun freehand(points: List<FloatPoint>): Path {
            val path = Path()
            points.forEachIndexed { index, point ->
                if (index == 0) {
                    path.moveTo(point.x, point.y)
                    // A single tap still leaves a dot.
                    path.lineTo(point.x, point.y)
                } else {
                    val previous = points[index - 1]
                    path.quadTo(previous.x, previous.y, (previous.x + point.x) / 2, (previous.y + point.y) / 2)
                }
            }
            points.lastOrNull()?.let { path.lineTo(it.x, it.y) }
            return path
        }

        private fun shape(shape: Shape, box: RectF): Path {
            val path = Path()
            when (shape) {
                Shape.Rectangle, Shape.Square -> path.addRect(box, Path.Direction.CW)
                Shape.Oval -> path.addOval(box, Path.Direction.CW)
                Shape.Pentagon -> polygon(path, box, 5, false)
                Shape.Hexagon -> polygon(path, box, 6, false)
                Shape.Octagon -> polygon(path, box, 8, false)
                Shape.Star -> polygon(path, box, 5, true)
                is Shape.Polygon -> polygon(path, box, shape.sides, false)
                Shape.Triangle -> polygon(path, box, 3, false)
            }
            return path
        }

        /**
         * A regular polygon (or, for a star, its five points with inner corners) inside the box,
         * first corner at the top.
         */
        private fun polygon(path: Path, box: RectF, corners: Int, star: Boolean) {
            val radius = min(box.width(), box.height()) / 2
            val count = if (star) corners * 2 else corners
            for (i in 0 until count) {
                val r = if (star && i % 2 == 1) radius * 0.4f else radius
                val angle = -PI / 2 + 2 * PI * i / count
                val x = box.centerX() + r * cos(angle).toFloat()
                val y = box.centerY() + r * sin(angle).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
        }
    }
}
