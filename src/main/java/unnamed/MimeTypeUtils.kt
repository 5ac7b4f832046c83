/*
 * Maps a file's extension to a MIME type; getMimeType only delegates to resolveMimeType.
 */
package unnamed

import java.io.File
import java.util.Locale

fun File.getMimeType() = resolveMimeType()

fun File.resolveMimeType(): String {
    // Case is folded first, so PHOTO.JPG gives image/jpeg; an unlisted or empty extension throws.
    return when (extension.lowercase(Locale.getDefault())) {
        "png" -> "image/png"
        "jpg" -> "image/jpeg"
        "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        "json" -> "application/json"
        else -> throw IllegalArgumentException(extension)
    }
}
