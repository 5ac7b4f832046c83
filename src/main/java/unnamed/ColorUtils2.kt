/*
 * Tests whether an ARGB color lies within tolerance windows on each channel. isColorSimilar
 * expands a target color and one threshold into per-channel arrays and delegates to
 * matchesColorRange.
 */
package unnamed

import android.graphics.Color

object ColorUtils2 {
    fun isColorSimilar(color: Int, target: Int, threshold: Int): Boolean {
        // nonBlackOnly is passed as false, so the black shortcut never applies here, and alpha is
        // checked too, so equal RGB with distant alpha fails.
        return matchesColorRange(
            color, intArrayOf(
                Color.red(target), Color.green(target), Color.blue(target), Color.alpha(target)
            ), intArrayOf(threshold, threshold, threshold, threshold), false
        )
    }

    fun matchesColorRange(
        color: Int, range: IntArray, threshold: IntArray, nonBlackOnly: Boolean
    ): Boolean {
        // Any color other than opaque black matches
        if (nonBlackOnly) {
            return color != Color.BLACK
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = Color.alpha(color)
        // Bounds are inclusive: range red 100 with threshold 10 accepts red 90 through 110. A
        // channel outside its window fails the whole match.
        return !(red < range[0] - threshold[0] || red > range[0] + threshold[0] || green < range[1] - threshold[1] || green > range[1] + threshold[1] || blue < range[2] - threshold[2] || blue > range[2] + threshold[2] || alpha < range[3] - threshold[3] || alpha > range[3] + threshold[3])
    }
}
