/*
 * Maps a compress format to its MIME type and its file extension; every format other than PNG and
 * JPEG maps to webp.
 */
package unnamed

import android.graphics.Bitmap

fun toMimeType(format: Bitmap.CompressFormat): String = when (format) {
    Bitmap.CompressFormat.PNG -> "image/png"
    Bitmap.CompressFormat.JPEG -> "image/jpeg"
    else -> "image/webp"
}

fun toExtension(format: Bitmap.CompressFormat): String = when (format) {
    Bitmap.CompressFormat.PNG -> "png"
    Bitmap.CompressFormat.JPEG -> "jpg"
    else -> "webp"
}
