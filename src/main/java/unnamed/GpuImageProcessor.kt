package unnamed

import android.content.Context
import android.graphics.Bitmap

/**
 * Runs one image filter over a bitmap and returns the result as a new bitmap. The filters work
 * on the bitmap's pixels, so they run on any thread.
 */
class GpuImageProcessor(context: Context) {

    /**
     * A filter maps a source bitmap to a new one of the same size.
     */
    interface Filter {
        fun apply(source: Bitmap): Bitmap
    }

    private var filter: Filter? = null

    fun setFilter(filter: Filter) {
        this.filter = filter
    }

    fun process(bitmap: Bitmap): Bitmap =
        requireNotNull(filter) { "No filter set" }.apply(bitmap)
}
