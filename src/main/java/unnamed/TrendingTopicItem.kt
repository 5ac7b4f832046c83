package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table row of the trending works of a topic; the same columns as [TopicItemNewestData].
 */
@Entity(
    tableName = "TopicItemTrending"
)
data class TrendingTopicItem(
    @PrimaryKey(autoGenerate = true)
    val dbId: Long = 0L,

    @ColumnInfo(name = "topicWorksId")
    val topicWorksId: Int,

    @ColumnInfo(name = "image")
    val image: String,

    @ColumnInfo(name = "likeNum")
    val likeNum: Int,

    @ColumnInfo(name = "nickname")
    val nickname: String,

    @ColumnInfo(name = "headImg")
    val headImg: String,

    @ColumnInfo(name = "isLiked")
    @get:JvmName("getIsLiked")
    val isLiked: Int,

    @ColumnInfo(name = "canDelete")
    val canDelete: Int
) {
    val id: Long
        get() = topicWorksId.toLong()

    val imageUrl: String
        get() = image

    val username: String
        get() = nickname

    val userAvatarUrl: String
        get() = headImg

    val likeCount: Int
        get() = likeNum

    val isMine: Int
        get() = canDelete

    /**
     * The row with a new like count and like flag, the flag stored as 1 or 0.
     */
    fun copy(likeNum: Int, isLiked: Boolean) =
        copy(likeNum = likeNum, isLiked = if (isLiked) 1 else 0)
}

/** The trending table row under the name the DAO gives it. */
typealias TrendingItemEntity = TrendingTopicItem

/** The newest table row under the names the DAO and its implementation give it. */
typealias NewestItemEntity = TopicItemNewestData

typealias TopicItemNewestData = TopicItemEntity2

/**
 * The newest-table row with a new like count and like flag, the flag stored as 1 or 0.
 */
fun TopicItemNewestData.copy(likeNum: Int, isLiked: Boolean) =
    copy(likeNum = likeNum, isLiked = if (isLiked) 1 else 0)
