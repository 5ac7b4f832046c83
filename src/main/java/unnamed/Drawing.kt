package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import java.io.File

/**
 * A saved drawing: its id (the directory name under filesDir/draw) and its showcase.png.
 */
data class Drawing(val id: Long, val showcaseFile: File) {
    /** The showcase image, the file shown, shared and exported. */
    val file: File
        get() = showcaseFile
}

/** A drawing as the studio lists it. */
typealias Draw = Drawing

/** A drawing as the draw screen gets it back after a save. */
typealias SavedBitmap = Drawing

/**
 * A saved drawing opened again: draw.png without background, and the background colour.
 */
class OpenedDrawing(val bitmap: Bitmap, @ColorInt val labels: Int)
