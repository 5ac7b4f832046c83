package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import java.io.File

/** The showcase image of a saved drawing, the file shown, shared and exported. */
val Drawing.file: File
    get() = showcaseFile

/** A drawing as the studio lists it. */
typealias Draw = Drawing

/** A drawing as the draw screen gets it back after a save. */
typealias SavedBitmap = Drawing

/**
 * A saved drawing opened again: draw.png without background, and the background colour.
 */
class OpenedDrawing(val bitmap: Bitmap, @ColorInt val labels: Int)
