/*
 * Tints a bitmap with a mask that the filter holds. setMaskBitmap must run before apply, which
 * multiplies each RGB channel and returns a new bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Colours a layer with the mask bitmap: each pixel's colour is the mask's colour multiplied by
 * the layer's brightness, and keeps the layer's alpha.
 */
class MaskFilter : GpuImageProcessor.Filter {

    private var mask: Bitmap? = null

    fun setMaskBitmap(bitmap: Bitmap) {
        mask = bitmap
    }

    override fun apply(source: Bitmap): Bitmap {
        // Throws IllegalArgumentException if apply runs before any mask was set.
        val mask = requireNotNull(mask) { "No mask bitmap set" }
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        val maskPixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        // The mask is read over the source's size, so a mask smaller than the source makes
        // getPixels throw.
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val color = pixels[i]
            val tint = maskPixels[i]
            // Each channel is multiplied, then divided with integer division. A tint red of 128 on
            // a layer red of 128 gives 128*128/255 = 64, and a tint of 255 leaves the channel
            // unchanged.
            pixels[i] = Color.argb(
                Color.alpha(color),
                Color.red(tint) * Color.red(color) / 255,
                Color.green(tint) * Color.green(color) / 255,
                Color.blue(tint) * Color.blue(color) / 255
            )
        }
        // The result is a fresh ARGB_8888 bitmap, and the source and mask stay unchanged.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
