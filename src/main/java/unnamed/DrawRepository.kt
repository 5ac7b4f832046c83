package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import java.io.File

/**
 * Free drawing: the palettes and background colours from the server (cached in the database),
 * the last colour used, and the drawings kept on the device.
 */
interface DrawRepository {
    suspend fun invalidateCache()

    fun getPalettes(): Result<LiveData<List<DrawPalette>>>

    suspend fun fetchSavePalettes(): Result<List<DrawPalette>>

    fun getLastColor(): Int

    fun saveLastColor(@ColorInt color: Int)

    fun getLastPaletteId(): String?

    fun saveLastPaletteId(paletteId: String?)

    suspend fun saveDrawing(id: Long?, bitmap: Bitmap, @ColorInt backgroundColor: Int): Result<Drawing>

    suspend fun loadShowcase(id: Long): Result<Bitmap>

    suspend fun loadDrawing(id: Long): Result<Pair<Bitmap, Int>>

    suspend fun deleteDrawing(id: Long): Result<Unit>

    suspend fun listDrawings(): List<Drawing>

    fun getBackgroundColors(): Result<LiveData<DrawBackgroundColor?>>

    suspend fun fetchSaveBackgroundColors(): Result<DrawBackgroundColor>
}

/**
 * A drawing kept on the device, and its picture with the background.
 */
data class Drawing(val id: Long, val showcaseFile: File)

/**
 * The background colours offered for drawing.
 */
data class DrawBackgroundColor(val colors: List<Int>)

typealias DrawPalette = DrawPaletteEntity

/**
 * Maps a server drawing palette: a palette not unlocked is locked; colorType 2 is the palette the
 * user fills himself.
 */
class PaletteMapper : AbstractListMapper<com.mellarel.painterspace.data.datas.DrawPaletteData, DrawPalette>() {
    override fun mapItem(item: com.mellarel.painterspace.data.datas.DrawPaletteData) = DrawPaletteEntity(
        id = item.categoryId.toString(),
        name = item.name,
        isCustom = item.colorType == 2,
        swatches = item.colorList,
        productType = item.productType,
        isLocked = item.isUnlock == 0,
    )
}

object ColorConverter {
    fun parseColor(color: String): Int = android.graphics.Color.parseColor(color)

    fun formatColor(@ColorInt color: Int): String = String.format("#%08X", color)
}

/**
 * Drops the cached drawing palettes and background colours, so they are fetched again.
 */
typealias BitmapRepository = DrawRepository

suspend fun BitmapRepository.store() = invalidateCache()

