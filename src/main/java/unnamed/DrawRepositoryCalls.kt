package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt

/** The saved drawings, newest first. */
suspend fun DrawRepository.load(): List<Drawing> = listDrawings()

/** Deletes a saved drawing. */
suspend fun DrawRepository.delete(id: Long): Result<Unit> = deleteDrawing(id)

/** Saves a drawing: a null id makes a new one. */
suspend fun DrawRepository.save(id: Long?, bitmap: Bitmap, @ColorInt color: Int): Result<Drawing> =
    saveDrawing(id, bitmap, color)

/** The repository as the studio deletes through it. */
typealias DrawDao = DrawRepository
