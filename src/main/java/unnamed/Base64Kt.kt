/*
 * Decodes Base64 text, using Android's default flags, into a UTF-8 string.
 */
package unnamed

import android.util.Base64

fun String.decodeBase64(): String {
    return decodeBase64Utf8()
}

fun String.decodeBase64Utf8(): String {
    // Android's decoder throws IllegalArgumentException on malformed Base64.
    return String(
        Base64.decode(this, Base64.DEFAULT),
        charset = Charsets.UTF_8
    )
}
