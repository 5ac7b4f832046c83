package unnamed

/**
 * An avatar part image kept in a zip archive on disk: the archive's path and the password that
 * opens it. Glide loads it through [StreamModelLoader].
 */
data class ZipImage(val path: String, val password: String)

/** The names the Glide module, the loader and the avatar repository give [ZipImage]. */
typealias ZipImageModel = ZipImage
typealias StreamModel = ZipImage
typealias AvatarImage = ZipImage
