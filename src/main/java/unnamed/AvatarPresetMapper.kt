/*
 * Converts a preset data record into an entity, turning the initial plan and each random plan of
 * dress-up items into AvatarDecoration values with one level of children. Integer flags become
 * booleans by comparing with 1. mapItem handles a single item for the AbstractListMapper base.
 */
package unnamed

import com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData

class AvatarPresetMapper constructor() :
    AbstractListMapper<AvatarCategoryPresetsData, AvatarCategoryPresetsEntity>() {
    /**
     * A flag equal to 1 becomes true, and any other value, such as 0 or 2, becomes false. Children
     * are built from relationDressup without reading their own relations, so deeper nesting is not
     * carried over.
     */
    override fun mapItem(dataItem: AvatarCategoryPresetsData) =
        AvatarCategoryPresetsEntity(
            dataItem.subjectId,
            dataItem.initialDressupIdsPlan.map { item ->
                AvatarDecoration(
                    item.dressupId,
                    item.image,
                    item.thumb,
                    item.layerIndex,
                    item.isFixed == 1,
                    move = item.isMove == 1,
                    children = item.relationDressup.map { child ->
                        AvatarDecoration(
                            child.dressupId,
                            child.image,
                            child.thumb,
                            child.layerIndex,
                            child.isFixed == 1,
                            move = child.isMove == 1,
                        )
                    }
                )
            },
            dataItem.randomDressupIdsPlan.map {
                // Each random plan is itself a list of items, so the result is a list of lists
                // that keeps plan order and item order.
                it.map { item ->
                    AvatarDecoration(
                        item.dressupId,
                        item.image,
                        item.thumb,
                        item.layerIndex,
                        item.isFixed == 1,
                        move = item.isMove == 1,
                        children = item.relationDressup.map { child ->
                            AvatarDecoration(
                                child.dressupId,
                                child.image,
                                child.thumb,
                                child.layerIndex,
                                child.isFixed == 1,
                                move = child.isMove == 1,
                            )
                        }
                    )
                }
            }
        )
}
