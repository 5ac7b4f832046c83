package unnamed

import android.graphics.Color

/**
 * Colours the server sends as text ("#RRGGBB" or "#AARRGGBB").
 */
object ColorParser {

    fun parse(color: String): Int = Color.parseColor(color)
}
