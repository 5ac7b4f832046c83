package unnamed

import android.content.ContentUris
import android.net.Uri

/**
 * An image: one of the device's images (id and album from the media store) or a work of the
 * community gallery (its image, and the template's preview and layer zip).
 */
data class Photo(
    val id: Long,
    val bucketId: Long = -1L,
    val imagePath: String = "",
    val renderMode: RenderMode = RenderMode.PURE,
    val path: String = "",
    val layerPath: String = "",
    val likeNum: Int = 0,
    val nickname: String = "",
    val headImg: String = ""
) {
    /** The media store uri of a device image. */
    val uri: Uri
        get() = ContentUris.withAppendedId(MediaUris.images(), id)

    /** What the image loads from: the gallery work's image, else the device image. */
    val url: Any
        get() = imagePath.ifEmpty { uri }
}

/** An album of device images. */
typealias Album = ImageCategoryEntity
