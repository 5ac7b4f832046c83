package unnamed

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/*
 * Glide options of the picture lists under the names their cells use.
 */

fun GlideOptions.options(): RequestOptions = defaultOptions()

fun ImageOptions.defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
