package unnamed

import java.io.File

/** The MD5 digest of this file in hex, or null when it cannot be read. */
fun File.md5(): String? = md5(this)
