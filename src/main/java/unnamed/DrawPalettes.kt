package unnamed

import androidx.annotation.ColorInt

/** The palette the draw screen shows. */
typealias PaletteColor = DrawPaletteEntity

/** The background colours the draw screen offers. */
typealias ToolItem = DrawBackgroundColor

typealias ColorFormatter = ColorConverter

/** A server colour string as a colour int. */
@ColorInt
fun ColorParser.parseColor(color: String): Int = parse(color)

/** A colour int as the server writes colours ("#AARRGGBB"). */
fun ColorConverter.format(@ColorInt color: Int): String = formatColor(color)
