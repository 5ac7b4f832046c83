/*
 * Converts each server picture record into a RemotePicture.
 */
package unnamed

import com.mellarel.painterspace.data.datas.PictureData

class PictureMapper2 : AbstractListMapper<PictureData, RemotePicture>() {
    /**
     * A blank url turns into null, so renderMode gives PURE and grayUrl serves as the fallback.
     * Only an isUnlock of 1 counts as unlocked.
     */
    override fun mapItem(item: PictureData): RemotePicture {
        return RemotePicture(
            id = item.templateId,
            name = item.name,
            url = item.url.takeIf { it.isNotBlank() },
            fallbackUrl = item.grayUrl,
            previewUrl = item.previewUrl,
            type = item.showType,
            link = item.jumpContent,
            productType = item.productType,
            isUnlock = item.isUnlock == 1,
        )
    }
}
