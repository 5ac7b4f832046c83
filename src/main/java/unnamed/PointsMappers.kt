package unnamed

import com.mellarel.painterspace.data.datas.DailyBonusData
import com.mellarel.painterspace.data.datas.PointsPictureData

/**
 * Maps the daily bonus. A sign-in day is claimable (0) before signing in, then (1) while its coins
 * can still be doubled, and done (2) after; a reward is claimable (1) once reached, done (2) when
 * received, and not yet reachable (3) before.
 */
class DailyBonusMapper : AbstractListMapper<DailyBonusData, DailyBonusEntity>() {
    override fun mapItem(item: DailyBonusData) = DailyBonusEntity(
        item.signinList.map {
            DailyBonusItem(
                it.signinId, it.title, it.preview, it.gold, it.tip,
                when {
                    it.isSignin == 0 -> 0
                    it.isDoubleGold == 0 -> 1
                    else -> 2
                }
            )
        },
        item.receiveList.map {
            DailyBonusItem(
                it.rewardId, it.title, it.preview, it.gold, null,
                when {
                    it.isReceive == 1 -> 2
                    it.isCanReceive == 1 -> 1
                    else -> 3
                }
            )
        },
    )
}

/**
 * Maps a picture sold for coins.
 */
class PictureMapper : AbstractListMapper<PointsPictureData, PointsPictureEntity>() {
    override fun mapItem(item: PointsPictureData) = PointsPictureEntity(
        RemotePicture(
            id = item.templateId.toString(),
            name = item.name,
            grayUrl = item.grayUrl,
            previewUrl = item.previewUrl,
            url = item.url ?: item.zipUrl,
            type = item.templateType,
            link = "",
            productType = 0,
            unlocked = item.isUnlock == 1,
        ),
        item.goldProductId,
        item.goldPrice,
        item.isUnlock == 1,
    )
}
