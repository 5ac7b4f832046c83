package unnamed

import android.graphics.Color
import androidx.annotation.ColorInt
import com.mellarel.painterspace.data.datas.DrawPaletteData

/** A draw palette: id, name, whether it is the custom one, its colours, product type, lock. */
typealias DrawPalette = DrawPaletteEntity

/** The palette the draw screen shows. */
typealias PaletteColor = DrawPaletteEntity

/** The background colours the draw screen offers. */
typealias ToolItem = DrawBackgroundColor

typealias ColorFormatter = ColorConverter

/** A server colour string as a colour int. */
@ColorInt
fun ColorParser.parseColor(color: String): Int = parse(color)

/**
 * Colour strings of the server ("#RRGGBB" or "#AARRGGBB") to colour ints and back.
 */
object ColorConverter {
    @ColorInt
    fun parseColor(color: String): Int = Color.parseColor(color)

    fun formatColor(@ColorInt color: Int): String = String.format("#%08X", color)

    fun format(@ColorInt color: Int): String = formatColor(color)
}

/**
 * The background colours of the draw screen (endpoint draw/bgcolor, table DrawBackgroundColor).
 */
data class DrawBackgroundColor(val colors: List<Int>)

/**
 * Maps a row of table DrawPalette (endpoint draw/color): colorType 2 is the palette the user
 * fills himself, isUnlock 0 means locked.
 */
class PaletteMapper : AbstractListMapper<DrawPaletteData, DrawPalette>() {
    override fun mapItem(item: DrawPaletteData): DrawPalette = DrawPalette(
        id = item.categoryId.toString(),
        name = item.name,
        isCustom = item.colorType == 2,
        swatches = item.colorList,
        productType = item.productType,
        isLocked = item.isUnlock == 0
    )
}
