package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A work of a topic in the "trending" list, as cached in the database.
 */
@Entity(tableName = "TopicItemTrending")
data class TrendingTopicItem(
    @PrimaryKey(autoGenerate = true)
    val dbId: Long = 0,
    val topicWorksId: Int,
    val image: String,
    val likeNum: Int,
    val nickname: String,
    val headImg: String,
    @get:JvmName("getIsLiked")
    val isLiked: Int,
    val canDelete: Int,
)

/**
 * A work of a topic in the "newest" list, as cached in the database.
 */
@Entity(tableName = "TopicItemNewest")
data class TopicItemEntity2(
    @PrimaryKey(autoGenerate = true)
    val dbId: Long = 0,
    val topicWorksId: Int,
    val image: String,
    val likeNum: Int,
    val nickname: String,
    val headImg: String,
    @get:JvmName("getIsLiked")
    val isLiked: Int,
    val canDelete: Int,
)

typealias TrendingItemEntity = TrendingTopicItem

typealias NewestItemEntity = TopicItemEntity2
