/*
 * Copies topic item data into two model types, field for field, keeping list order and size; the
 * extension functions just call the plain ones.
 */
package unnamed

import com.mellarel.painterspace.data.datas.TopicItemData

fun List<TopicItemData>.mapPrimary() = toPrimaryItems(this)

fun List<TopicItemData>.mapSecondary() = toSecondaryItems(this)

/**
 * An empty input list gives an empty list; no field is transformed or defaulted.
 */
fun toPrimaryItems(list: List<TopicItemData>) = list.map {
    TopicItemEntity2(
        topicWorksId = it.topicWorksId,
        image = it.image,
        likeNum = it.likeNum,
        nickname = it.nickname,
        headImg = it.headImg,
        isLiked = it.isLiked,
        canDelete = it.canDelete
    )
}

fun toSecondaryItems(list: List<TopicItemData>) = list.map {
    TrendingTopicItem(
        topicWorksId = it.topicWorksId,
        image = it.image,
        likeNum = it.likeNum,
        nickname = it.nickname,
        headImg = it.headImg,
        isLiked = it.isLiked,
        canDelete = it.canDelete
    )
}
