/*
 * Maps banner data to banner entities in one direction only; the reverse mapping always throws.
 */
package unnamed

import com.mellarel.painterspace.data.datas.BannerData

class BannerDataMapper : AbstractListMapper<BannerData, BannerEntity>() {
    override fun mapItem(item: BannerData): BannerEntity {
        // jumpType is parsed as a decimal int, so a non-numeric or null value throws
        // NumberFormatException for the whole item.
        return BannerEntity(
            bannerId = item.bannerId,
            image = item.image,
            jumpType = Integer.parseInt(item.jumpType),
            jumpContent = item.jumpContent
        )
    }

    override fun reverseMap(item: BannerEntity): BannerData {
        throw IllegalArgumentException("This method should not be used")
    }
}
