package unnamed

import androidx.annotation.ColorInt

/**
 * Told each time a picture editor has filled an area with [color].
 */
fun interface OnFillDownListener {
    fun onFillDown(@ColorInt color: Int)
}
