package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Draws overlays onto a copy of a bitmap.
 */
class ImageEditor private constructor(private val source: Bitmap) {

    private val overlays = mutableListOf<BitmapOverlay>()

    private var output: Bitmap? = null

    fun addOverlay(overlay: BitmapOverlay): ImageEditor = apply { overlays += overlay }

    /** Draws the overlays, each at its position as a fraction of the bitmap's size. */
    fun build(): ImageEditor = apply {
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        overlays.forEach {
            val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = it.alpha }
            canvas.drawBitmap(
                it.bitmap,
                it.position.x * result.width,
                it.position.y * result.height,
                paint
            )
        }
        output = result
    }

    /** The bitmap made by [build]. */
    fun getOutputBitmap(): Bitmap = requireNotNull(output) { "build() was not called" }

    companion object {
        fun create(context: Context, bitmap: Bitmap): ImageEditor = ImageEditor(bitmap)
    }
}

/**
 * A bitmap laid over another at [position] (fractions of width and height) with [alpha].
 */
class BitmapOverlay(val bitmap: Bitmap) {

    var alpha: Int = 255
        private set

    var position: AbsolutePoint = AbsolutePoint()
        private set

    fun setAlpha(alpha: Int): BitmapOverlay = apply { this.alpha = alpha }

    fun setPosition(position: AbsolutePoint): BitmapOverlay = apply { this.position = position }
}

/** A point whose coordinates are set in place. */
typealias MutablePoint = android.graphics.PointF
