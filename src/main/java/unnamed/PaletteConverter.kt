package unnamed

import android.graphics.Color
import com.mellarel.painterspace.data.datas.PaletteData

/**
 * Maps a server palette to the app's: colours from "#RRGGBB" text; a palette with product type 2
 * can be unlocked by watching an ad.
 */
class PaletteConverter : AbstractListMapper<PaletteData, PaletteEntity>() {
    override fun mapItem(item: PaletteData) = PaletteEntity(
        id = item.categoryId,
        name = item.name,
        paletteColor = Color.parseColor(item.color),
        swatches = item.paletteList.map(Color::parseColor),
        isCustom = false,
        isUnlock = item.isUnlock == 1,
        unlockableByAds = item.productType == 2,
    )
}

fun <E, T> List<E>.mapWith(mapper: AbstractListMapper<E, T>): List<T> = mapper.mapList(this)

fun android.content.SharedPreferences.getNonNullString(key: String, defValue: String): String =
    getString(key, defValue) ?: defValue
