package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.ArrayDeque

/**
 * Fills the area around a point of [bitmap] with [fillColor], in place. Without a mask the area is
 * every pixel joined to the point whose colour lies within the tolerance of [targetColor]; with a
 * mask ([hasMask]) the picture's lines are exact black, and the area is every joined pixel that is
 * not black.
 */
class FloodFiller(
    private val bitmap: Bitmap,
    @ColorInt private val targetColor: Int,
    @ColorInt private val fillColor: Int,
    private val hasMask: Boolean
) {
    private val width = bitmap.width
    private val height = bitmap.height
    private var tolerance = 0

    fun setTolerance(tolerance: Int) {
        this.tolerance = tolerance
    }

    private fun matches(color: Int) = ColorUtils2.matchesColorRange(
        color,
        intArrayOf(
            Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor),
            Color.alpha(targetColor)
        ),
        intArrayOf(tolerance, tolerance, tolerance, tolerance),
        hasMask
    )

    /**
     * Fills row by row: each span of matching pixels is filled at once, and the rows above and
     * below are searched for spans to fill next.
     */
    fun fill(x: Int, y: Int) {
        if (x !in 0 until width || y !in 0 until height) return
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val filled = BooleanArray(width * height)
        val queue = ArrayDeque<Int>()
        queue.add(y * width + x)
        while (queue.isNotEmpty()) {
            val start = queue.poll()!!
            if (filled[start] || !matches(pixels[start])) continue
            val row = start / width
            var left = start % width
            var right = left
            while (left > 0 && !filled[row * width + left - 1] && matches(pixels[row * width + left - 1])) left--
            while (right < width - 1 && !filled[row * width + right + 1] && matches(pixels[row * width + right + 1])) right++
            for (column in left..right) {
                val index = row * width + column
                pixels[index] = fillColor
                filled[index] = true
                if (row > 0 && !filled[index - width]) queue.add(index - width)
                if (row < height - 1 && !filled[index + width]) queue.add(index + width)
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
