/*
 * Maps CreationTypeData to CreationType for the list mapper base; mapping back throws
 * UnsupportedOperationException.
 */
package unnamed

import com.mellarel.painterspace.data.datas.CreationTypeData

class CreationTypeMapper : AbstractListMapper<CreationTypeData, CreationType>() {
    override fun mapItem(data: CreationTypeData): CreationType {
        // moduleId is turned into a string id; the other four fields copy unchanged.
        return CreationType(
            id = data.moduleId.toString(),
            name = data.name,
            preview = data.preview,
            jumpType = data.jumpType,
            jumpContent = data.jumpContent
        )
    }

    override fun reverseMap(creationType: CreationType): CreationTypeData {
        throw UnsupportedOperationException()
    }
}
