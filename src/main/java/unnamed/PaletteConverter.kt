package unnamed

import android.graphics.Color
import com.mellarel.painterspace.data.datas.PaletteData

/**
 * Maps a stored palette row to the palette the colouring screen shows.
 */
class PaletteConverter {
    fun map(data: PaletteData): PaletteEntity = PaletteEntity(
        id = data.categoryId,
        name = data.name,
        paletteColor = Color.parseColor(data.color),
        swatches = data.paletteList.map { Color.parseColor(it) },
        isCustom = data.paletteType == "custom",
        isUnlock = data.isUnlock == 1,
        // productType 0 is free, 1 VIP, 2 coins; 3 marks a palette that a rewarded ad unlocks.
        unlockableByAds = data.productType == 3
    )
}

fun List<PaletteData>.mapWith(converter: PaletteConverter): List<PaletteEntity> = map(converter::map)

fun android.content.SharedPreferences.getNonNullString(key: String, defValue: String): String =
    getString(key, defValue) ?: defValue
