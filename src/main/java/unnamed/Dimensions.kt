/*
 * Converts a dp count to pixels using the view's display density, keeping any fractional part.
 */
package unnamed

import android.util.TypedValue
import android.view.View

fun View.dpToPx(dp: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics)
}
