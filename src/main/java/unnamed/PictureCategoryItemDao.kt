/*
 * Room access for picture items grouped by category. It observes a category's items and banner,
 * counts items, replaces incoming items within a category, clears the table and unlocks rows by
 * template.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PictureCategoryItemDao {
    @Query("SELECT * FROM PictureCategoryItem WHERE categoryId = :categoryId ORDER BY id")
    fun observeCategoryItems(categoryId: Long): Flow<List<PictureCategoryItem>>

    @Query("SELECT COUNT(*) FROM PictureCategoryItem WHERE categoryId = :categoryId")
    suspend fun countInCategory(categoryId: Long): Int

    /**
     * The banner comes from the lowest-id item, and the Flow emits null while the category is
     * empty.
     */
    @Query("SELECT bannerImage FROM PictureCategoryItem WHERE categoryId = :categoryId ORDER BY id LIMIT 1")
    fun observeBannerImage(categoryId: Long): Flow<String?>

    /**
     * Runs in one transaction: each incoming item's row in this category is deleted before all
     * items are inserted with REPLACE, so a failure rolls back both steps.
     */
    @Transaction
    suspend fun insertPictureCategoryItemSafely(
        categoryId: Long,
        items: List<PictureCategoryItem>,
    ) {
        for (item in items) {
            deleteFromCategory(categoryId, item.id)
        }

        insertItems(items)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<PictureCategoryItem>)

    @Query("DELETE FROM PictureCategoryItem WHERE categoryId = :categoryId AND id = :id")
    suspend fun deleteFromCategory(categoryId: Long, id: Long)

    @Query("DELETE FROM PictureCategoryItem")
    suspend fun deleteAll()

    /**
     * Matches on templateId rather than id, so every row with that template is unlocked in every
     * category.
     */
    @Query("UPDATE PictureCategoryItem SET isUnlock = 1 WHERE templateId=:id")
    suspend fun unlockTemplate(id: String)
}
