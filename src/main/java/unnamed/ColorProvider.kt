/*
 * Single-method interface that supplies a color int, or null, on demand.
 */
package unnamed

import androidx.annotation.ColorInt

fun interface ColorProvider {

	@ColorInt
	fun getColor(): Int?
}
