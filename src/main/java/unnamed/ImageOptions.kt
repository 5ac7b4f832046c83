package unnamed

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options shared by the app's image lists.
 */
object ImageOptions {
    /** Plain request options: Glide's defaults. */
    fun options(): RequestOptions = RequestOptions()
}
