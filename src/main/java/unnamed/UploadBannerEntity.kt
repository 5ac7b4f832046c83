/*
 * Immutable record of a banner's id, name, image URL, gallery type and upload flag.
 */
package unnamed

data class UploadBannerEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val galleryType: Int,
    val canUpload: Boolean,
)
