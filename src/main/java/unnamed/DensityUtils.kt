/*
 * Converts dp sizes to pixels by multiplying by the display density from the context's resources.
 * The Int variants truncate toward zero instead of rounding.
 */
package unnamed

import android.content.Context

object DensityUtils {
    fun dpToPxInt(context: Context, dp: Float): Int = dpToPx(context, dp).toInt()

    fun dimenToPxInt(context: Context, dp: Int): Int = dimenToPx(context, dp).toInt()

    fun dpToPx(context: Context, dp: Float): Float =
        dp * context.resources.displayMetrics.density

    /**
     * With a density of 1.5, 3 dp gives 4.5, which truncates to 4 px.
     */
    fun dpToPx(context: Context, dp: Int): Int = dpToPxInt(context, dp.toFloat())

    fun dimenToPx(context: Context, dp: Int): Float =
        dp * context.resources.displayMetrics.density
}
