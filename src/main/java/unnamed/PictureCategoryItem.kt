package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A picture of a subject page (category 2), as cached in the database.
 */
@Entity(tableName = "PictureCategoryItem")
data class PictureCategoryItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val bannerImage: String,
    val templateId: String,
    val name: String,
    val grayUrl: String,
    val previewUrl: String,
    val url: String,
    val productType: Int,
    val isUnlock: Int,
    val categoryId: Long,
)

typealias CachedItemEntity = PictureCategoryItem
