package unnamed

import com.mellarel.painterspace.data.datas.PointsAvatarFrameData

class PointsAvatarFrameMapper : Mapper<PointsAvatarFrameData?, AvatarFrame?>() {
    /**
     * A null input throws; isUnlock is true only when the field equals "1".
     */
    override fun convert(data: PointsAvatarFrameData?) = AvatarFrame(
        id = data!!.headimgDecorationId,
        thumb = data.thumb,
        image = data.image,
        productId = data.goldProductId,
        price = data.goldPrice,
        isUnlock = data.isUnlock == "1"
    )
}
