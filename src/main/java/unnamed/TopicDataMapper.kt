/*
 * Maps TopicData to TopicItem for the list mapper base, parsing the colour string through
 * ColorParser and turning each works entry into a showcase item; mapping back throws.
 */
package unnamed

import com.mellarel.painterspace.data.datas.TopicData

/**
 * Mapper for [TopicData] and [TopicItem]
 */
class TopicDataMapper : AbstractListMapper<TopicData, TopicItem>() {
    override fun map(data: TopicData): TopicItem {
        return TopicItem(
            topicId = data.topicId,
            name = data.name,
            description = data.description,
            coverImg = data.coverImg,
            bgImg = data.bgImg,
            worksNum = data.worksNum,
            color = ColorParser.parse(data.color),
            worksList = data.worksList.map {
                // Only the id and image of each works entry are kept.
                TopicShowcaseItem(
                    topicWorksId = it.topicWorksId,
                    image = it.image
                )
            }
        )
    }

    override fun reverseMap(topicItem: TopicItem): TopicData {
        throw UnsupportedOperationException()
    }
}
