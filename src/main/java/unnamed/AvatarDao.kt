/*
 * Room access to avatar categories, avatar info looked up by image URL, per-subject presets and
 * decoration categories grouped by avatar category. Lists are read through paged source factories
 * ordered by id. Writes use REPLACE inserts or two transactional helpers, which first delete the
 * rows the incoming items supersede and then insert the whole list.
 */
package unnamed

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mellarel.painterspace.data.datas.AvatarCategoryData
import com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData
import com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData

@Dao
interface AvatarDao {
    @Query("SELECT * FROM AvatarCategory ORDER BY id")
    fun getCategoriesPaged(): DataSource.Factory<Int, AvatarCategoryData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(items: List<AvatarCategoryData>)

    @Query("DELETE FROM AvatarCategory WHERE subjectId = :id")
    suspend fun deleteCategoriesBySubjectId(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInfos(items: List<AvatarInfo>)

    /**
     * Returns null when no row has this URL, and a single row even if several share it.
     */
    @Query("SELECT * FROM AvatarInfo WHERE imageUrl = :imageUrl LIMIT 1")
    suspend fun getInfoByImageUrl(imageUrl: String): AvatarInfo?

    @Query("DELETE FROM AvatarCategory")
    suspend fun deleteAllCategories()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPresets(avatarCategoryPresets: AvatarCategoryPresetsData)

    @Query("SELECT * FROM AvatarCategoryPresets WHERE subjectId = :id")
    suspend fun getPresetsBySubjectId(id: Long): AvatarCategoryPresetsData?

    @Query("SELECT COUNT(*) FROM AvatarCategory")
    suspend fun countCategories(): Int

    @Query("DELETE FROM AvatarInfo")
    suspend fun deleteAllInfos()

    @Query("DELETE FROM AvatarCategoryPresets")
    suspend fun deleteAllPresets()

    /**
     * Deletes every stored category of each subject in the list, then inserts the list, all in one
     * transaction. Example: subject 7 holds ids 1 and 2 and the new list has only id 3 for subject
     * 7, so just id 3 remains. Other subjects are untouched, and an empty list changes nothing.
     */
    @Transaction
    suspend fun insertAvatarCategorySafely(categories: List<AvatarCategoryData>) {
        categories.forEach {
            deleteCategoriesBySubjectId(it.subjectId)
        }
        // Inserting only after all deletes keeps two new items of the same subject from deleting
        // each other.
        insertCategories(categories)
    }

    @Query("DELETE FROM AvatarDecorationCategory WHERE avatarCategoryId = :avatarCategoryId")
    suspend fun deleteDecorationsByAvatarCategory(avatarCategoryId: Long)

    @Query("SELECT * FROM AvatarDecorationCategory WHERE avatarCategoryId = :avatarCategoryId ORDER BY id")
    fun getDecorationCategoriesPaged(avatarCategoryId: Long): DataSource.Factory<Int, AvatarDecorationCategoryData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDecorationCategories(items: List<AvatarDecorationCategoryData>)

    @Query("DELETE FROM AvatarDecorationCategory WHERE avatarCategoryId = :avatarCategoryId AND categoryId = :id")
    suspend fun deleteDecorationCategory(avatarCategoryId: Long, id: Long)

    @Query("SELECT COUNT(*) FROM AvatarDecorationCategory WHERE avatarCategoryId = :avatarCategoryId")
    suspend fun countDecorationCategories(avatarCategoryId: Long): Int

    @Query("DELETE FROM AvatarDecorationCategory")
    suspend fun deleteAllDecorationCategories()

    /**
     * Deletes only the rows under the given avatarCategoryId whose categoryId matches an incoming
     * item, so that category's other decoration categories survive. The list is then inserted in
     * the same transaction.
     */
    @Transaction
    suspend fun insertAvatarDecorationCategorySafely(
        avatarCategoryId: Long, list: List<AvatarDecorationCategoryData>
    ) {
        list.forEach {
            deleteDecorationCategory(avatarCategoryId, it.categoryId)
        }
        insertDecorationCategories(list)
    }

    /**
     * [insertAvatarCategorySafely] in one transaction.
     */
    suspend fun replaceCategories(categories: List<AvatarCategoryData>)

    /**
     * [insertAvatarDecorationCategorySafely] in one transaction.
     */
    suspend fun replaceDecorationCategories(avatarCategoryId: Long, decorationCategories: List<AvatarDecorationCategoryData>)
}
