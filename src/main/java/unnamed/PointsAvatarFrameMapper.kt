/*
 * Turns each points avatar frame record into a PointsAvatarFrameEntity, copying the fields one for
 * one under new names.
 */
package unnamed

import com.mellarel.painterspace.data.datas.PointsAvatarFrameData

class PointsAvatarFrameMapper : Mapper<PointsAvatarFrameData, PointsAvatarFrameEntity>() {
    /**
     * isUnlock is true only when the field equals "1".
     */
    override fun mapItem(data: PointsAvatarFrameData) = PointsAvatarFrameEntity(
        id = data.headimgDecorationId,
        previewImageUrl = data.thumb,
        imageUrl = data.image,
        storeId = data.goldProductId,
        coinAmount = data.goldPrice,
        isOwned = data.isUnlock == "1"
    )
}
