package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions

/*
 * Glide request members under the short names some callers use.
 */

fun RequestManager.u(model: Any?): RequestBuilder<Drawable> = load(model)

fun <T> RequestBuilder<T>.F0(options: TransitionOptions<*, in T>): RequestBuilder<T> =
    transition(options)

fun <T> RequestBuilder<T>.F0(options: BaseRequestOptions<*>): RequestBuilder<T> = apply(options)

fun <T> RequestBuilder<T>.e0(transformation: Transformation<Bitmap>): RequestBuilder<T> =
    transform(transformation)

fun <T> RequestBuilder<T>.h(): RequestBuilder<T> = dontAnimate()

fun <T> RequestBuilder<T>.g(): RequestBuilder<T> = disallowHardwareConfig()
