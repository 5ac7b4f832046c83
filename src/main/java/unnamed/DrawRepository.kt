package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData

/**
 * Drawings saved under filesDir/draw, the draw palettes (table DrawPalette), the background
 * colours (table DrawBackgroundColor) and the last palette and colour chosen.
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

    /** The saved drawings, newest first. */
    suspend fun load(): List<Drawing> = listDrawings()

    /** Deletes a saved drawing. */
    suspend fun delete(id: Long): Result<Unit> = deleteDrawing(id)

    /** Saves a drawing: a null id makes a new one. */
    suspend fun save(id: Long?, bitmap: Bitmap, @ColorInt color: Int): Result<Drawing> =
        saveDrawing(id, bitmap, color)
}

/** The repository as the studio deletes through it. */
typealias DrawDao = DrawRepository

/** The repository as the bitmap save use case writes through it. */
typealias BitmapRepository = DrawRepository
