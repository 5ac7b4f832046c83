package unnamed

import com.mellarel.painterspace.data.datas.DailyBonusData
import com.mellarel.painterspace.data.datas.PointsPictureData

/** A day or a cumulative reward of the daily bonus, as the dialog and its items name it. */
typealias DailyBonusItemEntity = DailyBonusItem

typealias Entity2 = DailyBonusItem

/**
 * The server's daily bonus as the dialog shows it. A day's state: 1 today and not yet claimed,
 * 3 claimed, 4 past and missed, 2 still to come. A cumulative reward's state: 1 may be received,
 * 2 received, 3 not yet reached.
 */
class DailyBonusMapper : AbstractListMapper<DailyBonusData, DailyBonusEntity>() {
    override fun mapItem(item: DailyBonusData) = DailyBonusEntity(
        items = item.signinList.map {
            DailyBonusItem(
                id = it.signinId,
                title = it.title,
                imageUrl = it.preview,
                coinAmount = it.gold,
                desp = it.tip,
                state = when {
                    it.isSignin == 1 -> 3
                    it.dayType == DAY_TODAY -> 1
                    it.dayType == DAY_PAST -> 4
                    else -> 2
                },
            )
        },
        cumulativeItems = item.receiveList.map {
            DailyBonusItem(
                id = it.rewardId,
                title = it.title,
                imageUrl = it.preview,
                coinAmount = it.gold,
                desp = null,
                state = when {
                    it.isReceive == 1 -> 2
                    it.isCanReceive == 1 -> 1
                    else -> 3
                },
            )
        },
    )

    private companion object {
        const val DAY_PAST = 1
        const val DAY_TODAY = 2
    }
}

/**
 * A picture sold for coins: the picture to colour, its product id and price, and whether the user
 * owns it.
 */
class PictureMapper : AbstractListMapper<PointsPictureData, PointsPictureEntity>() {
    override fun mapItem(item: PointsPictureData) = PointsPictureEntity(
        picture = RemotePicture(
            id = item.templateId.toString(),
            name = item.name,
            url = item.url?.takeIf { it.isNotBlank() } ?: item.zipUrl,
            fallbackUrl = item.grayUrl,
            previewUrl = item.previewUrl,
            type = -1,
            link = "",
            productType = 0,
            isUnlock = item.isUnlock == 1,
        ),
        storeId = item.goldProductId,
        coinAmount = item.goldPrice,
        isOwned = item.isUnlock == 1,
    )
}

/** The picture's preview, as the shop's preview dialog shows it. */
val RemotePicture.imageUrl: String
    get() = previewUrl
