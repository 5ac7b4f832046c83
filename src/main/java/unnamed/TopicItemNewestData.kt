/*
 * Room table row for one newest topic work, keyed by a local id that Room generates when the row
 * is inserted with the default 0. The liked and deletable flags are stored as integers.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "TopicItemNewest"
)
data class TopicItemNewestData(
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
    val isLiked: Int,

    @ColumnInfo(name = "canDelete")
    val canDelete: Int
)
