/*
 * Converts category data into category entities, mapping the nested template list with the given
 * picture mapper.
 */
package unnamed

import com.mellarel.painterspace.data.datas.CategoryData

class CategoryConverter(val resourceResolver: PictureMapper2) :
    AbstractListMapper<CategoryData, CategoryEntity>() {
    override fun mapItem(data: CategoryData): CategoryEntity {
        return CategoryEntity(
            data.categoryId,
            data.name,
            mapAll(data.templateList, resourceResolver)
        )
    }

    /**
     * Always throws, so only the data-to-entity direction is supported.
     */
    override fun reverseMap(entity: CategoryEntity): CategoryData {
        throw IllegalArgumentException("This method should not be used")
    }
}
