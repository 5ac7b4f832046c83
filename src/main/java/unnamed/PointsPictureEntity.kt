/*
 * Pairs a RemotePicture with a store id, a coin amount and an ownership flag.
 */
package unnamed

data class PointsPictureEntity(
    val picture: RemotePicture,
    val storeId: Long,
    val coinAmount: Int,
    val isOwned: Boolean
)
