/*
 * Converts a server category record into an AvatarDecorationCategoryEntity. Each dressup becomes a
 * DecorationEntity with its colour series, related decorations and product flags, and the
 * category's brush colours are carried along. Integer flags become booleans by comparing with 1,
 * so 0, 2 or any value other than 1 gives false. mapItem is the per-item hook of
 * AbstractListMapper.
 */
package unnamed

import com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData

class AvatarDecorationCategoryMapper : AbstractListMapper<AvatarDecorationCategoryData, AvatarDecorationCategoryEntity>() {

    override fun mapItem(data: AvatarDecorationCategoryData): AvatarDecorationCategoryEntity {
        // Example: isClear 1, isSupportCancel 0 and isBg 1 give removable true, cancelable false
        // and decorateBackground true.
        return AvatarDecorationCategoryEntity(
            id = data.categoryId,
            previewImageUrl = data.categoryPreview,
            removable = data.isClear == 1,
            cancelable = data.isSupportCancel == 1,
            decorateBackground = data.isBg == 1,
            decorations = data.dressupList.map {
                // forBg repeats the category's isBg on every decoration. A series entry gets a
                // second SomeColor only when relationBlendMode is not blank; otherwise colorBlend
                // is null. isVip is true when isFixed is 0, and isDiamond only when productType
                // equals 4.
                DecorationEntity(
                    id = it.dressupId,
                    model = it.image,
                    preview = it.thumb,
                    layerIndex = it.layerIndex,
                    isOverlap = it.isMove == 1,
                    unlock = it.isUnlock == 1,
                    forBg = data.isBg == 1,
                    seriesDressup = it.seriesDressup.map { seriesData ->
                        SeriesEntity(
                            color = SomeColor(
                                colorBlendMode = TintType.from(seriesData.blendMode),
                                color = IntUtils.value(seriesData.color)
                            ),
                            colorBlend = if (seriesData.relationBlendMode.isNotBlank()) SomeColor(
                                colorBlendMode = TintType.from(seriesData.relationBlendMode),
                                color = IntUtils.value(seriesData.relationColor)
                            ) else null
                        )
                    },
                    relationDressup = it.relationDressup.map { relationData ->
                        DecorationEntity(
                            id = relationData.dressupId,
                            model = relationData.image,
                            layerIndex = relationData.layerIndex,
                            preview = relationData.thumb,
                            isOverlap = relationData.isMove == 1,
                            unlock = relationData.isMove == 1,
                        )
                    },
                    product = ProductItemEntity(
                        isVip = it.isFixed == 0,
                        isDiamond = it.productType == 4,
                    ),
                )
            },
            brushColors = data.brushList.colorList.map {
                // Brush colour strings are parsed with StringUtils.color, while the series colours
                // above go through IntUtils.value.
                ColorEntity(id = it.colorId, color = StringUtils.color(it.color))
            }
        )
    }
}
