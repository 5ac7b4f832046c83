package unnamed

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Turns a layer into its shading: each pixel becomes grey of the same brightness, its alpha kept.
 */
class BitmapFilter : GpuImageProcessor.Filter {
    override fun apply(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val color = pixels[i]
            val grey = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
            pixels[i] = Color.argb(Color.alpha(color), grey, grey, grey)
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
