/*
 * Maps stored background color data, which holds color strings, to the domain model, which holds
 * parsed colors, and back again, using ColorConverter in both directions. List order is kept both
 * ways.
 */
package unnamed

import com.mellarel.painterspace.data.datas.DrawBackgroundColorData

class DrawBackgroundColorMapper : AbstractListMapper<DrawBackgroundColorData, DrawBackgroundColor>() {

    override fun mapItem(data: DrawBackgroundColorData): DrawBackgroundColor {
        return DrawBackgroundColor(
            data.colorList.map { colorStr -> ColorConverter.parseColor(colorStr) },
        )
    }

    override fun reverseMap(instance: DrawBackgroundColor): DrawBackgroundColorData {
        return DrawBackgroundColorData(
            colorList = instance.colors.map { ColorConverter.formatColor(it) },
        )
    }
}
