package unnamed

/*
 * A trending-table row under the names the topic detail list reads it by.
 */

val TrendingTopicItem.id: Long
    get() = topicWorksId.toLong()

val TrendingTopicItem.imageUrl: String
    get() = image

val TrendingTopicItem.username: String
    get() = nickname

val TrendingTopicItem.userAvatarUrl: String
    get() = headImg

val TrendingTopicItem.likeCount: Int
    get() = likeNum

val TrendingTopicItem.isMine: Int
    get() = canDelete
