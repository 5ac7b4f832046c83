/*
 * Context extensions that forward to DensityUtils, so callers convert dp values and dimension
 * sizes to pixels without passing the context themselves.
 */
package unnamed

import android.content.Context

fun Context.dimenToPxInt(size: Int): Int = DensityUtils.dimenToPxInt(this, size)

fun Context.dpToPxInt(dp: Int): Int = DensityUtils.dpToPxInt(this, dp.toFloat())

fun Context.dpToPxInt(dp: Float): Int = DensityUtils.dpToPxInt(this, dp)
fun Context.dimenToPx(size: Int): Float = DensityUtils.dimenToPx(this, size)
