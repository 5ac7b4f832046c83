/*
 * Converts trending topic items into topic entities only; the reverse conversion throws
 * UnsupportedOperationException.
 */
package unnamed

class EntityConverter : AbstractListMapper<TrendingTopicItem, TopicItemEntity>() {

    override fun fromEntity(entity: TopicItemEntity): TrendingTopicItem {
        throw UnsupportedOperationException()
    }

    /**
     * The flags arrive as integers: only 1 becomes true, and any other value becomes false.
     */
    override fun toEntity(item: TrendingTopicItem): TopicItemEntity {
        return TopicItemEntity(
            item.id,
            item.imageUrl,
            item.username,
            item.userAvatarUrl,
            item.likeCount,
            item.isLiked == 1,
            item.isMine == 1
        )
    }

}
