/*
 * Avatar frame record: image URLs, store id, coin amount, ownership flag.
 */
package unnamed

data class PointsAvatarFrameEntity(
    val id: Long,
    val previewImageUrl: String,
    val imageUrl: String,
    val storeId: Long,
    val coinAmount: Int,
    val isOwned: Boolean
)
