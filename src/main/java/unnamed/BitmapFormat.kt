/*
 * Maps each Bitmap.CompressFormat to a file extension and a MIME type through two extension
 * properties that share the same branching: JPEG, PNG and WEBP are matched directly, and any other
 * value goes to a version check.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build

val Bitmap.CompressFormat.extension: String
    get() = when (this) {
        Bitmap.CompressFormat.JPEG -> "jpg"
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.WEBP -> "webp"
        else -> {
            // WEBP_LOSSY and WEBP_LOSSLESS are only referenced behind this API level R guard, and
            // both map to the WebP values; on older devices any unmatched format throws
            // IllegalArgumentException carrying the enum's name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                when (this) {
                    Bitmap.CompressFormat.WEBP_LOSSY,
                    Bitmap.CompressFormat.WEBP_LOSSLESS -> "webp"

                    else -> throw IllegalArgumentException(toString())
                }
            } else {
                throw IllegalArgumentException(toString())
            }
        }
    }

val Bitmap.CompressFormat.mimeType: String
    get() = when (this) {
        Bitmap.CompressFormat.JPEG -> "image/jpeg"
        Bitmap.CompressFormat.PNG -> "image/png"
        Bitmap.CompressFormat.WEBP -> "image/webp"
        else -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                when (this) {
                    Bitmap.CompressFormat.WEBP_LOSSY,
                    Bitmap.CompressFormat.WEBP_LOSSLESS -> "image/webp"

                    else -> throw IllegalArgumentException(toString())
                }
            } else {
                throw IllegalArgumentException(toString())
            }
        }
    }
