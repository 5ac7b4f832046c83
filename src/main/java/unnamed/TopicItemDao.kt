/*
 * Room access for two matching tables of topic items, trending and newest, both keyed by
 * topicWorksId. Paged reads come from DataSource factories. The transactional helpers combine the
 * simple inserts, deletes and updates: initTrending and initNewest replace a table's whole
 * contents, and updateLike applies a like or unlike to the matching row in both tables at once.
 */
package unnamed

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface TopicItemDao {

    /**
     * REPLACE makes an incoming row whose primary key already exists overwrite the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrending(items: List<TrendingItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewest(items: List<NewestItemEntity>)

    @Query("DELETE FROM TopicItemTrending WHERE topicWorksId = :id")
    suspend fun deleteTrending(id: Long)

    @Query("DELETE FROM TopicItemNewest WHERE topicWorksId = :id")
    suspend fun deleteNewest(id: Long)

    @Query("SELECT * FROM TopicItemTrending")
    fun selectTrending(): DataSource.Factory<Int, TrendingItemEntity>

    @Query("SELECT * FROM TopicItemNewest")
    fun selectNewest(): DataSource.Factory<Int, NewestItemEntity>

    @Query("SELECT * FROM TopicItemTrending WHERE topicWorksId = :itemId")
    suspend fun findTrending(itemId: Long): List<TrendingItemEntity>

    @Query("SELECT * FROM TopicItemNewest WHERE topicWorksId = :itemId")
    suspend fun findNewest(itemId: Long): List<NewestItemEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTrending(item: TrendingItemEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateNewest(item: NewestItemEntity)

    @Query("DELETE FROM TopicItemTrending")
    suspend fun clearTrending()

    @Query("DELETE FROM TopicItemNewest")
    suspend fun clearNewest()

    @Transaction
    suspend fun updateLike(id: Long, isLiked: Boolean) {
        // Only the first matching row is changed, and a table that lacks the item is left as it
        // is.
        val t = CollectionUtils.first(findTrending(id))
        if (t != null) {
            // Example: likeNum 5 with isLiked true becomes 6 with flag 1, while false gives 4 with
            // flag 0.
            val t2 = t.copy(likeNum = t.likeNum + if (isLiked) 1 else -1, isLiked = if (isLiked) 1 else 0)
            updateTrending(t2)
        }
        val n = CollectionUtils.first(findNewest(id))
        if (n != null) {
            val n2 = n.copy(likeNum = n.likeNum + if (isLiked) 1 else -1, isLiked = if (isLiked) 1 else 0)
            updateNewest(n2)
        }
    }

    @Transaction
    suspend fun initTrending(list: List<TrendingItemEntity>) {
        // Clearing first drops rows missing from the new list, and the transaction makes the
        // delete and the insert succeed or fail together.
        clearTrending()
        insertTrending(list)
    }

    @Transaction
    suspend fun initNewest(list: List<NewestItemEntity>) {
        clearNewest()
        insertNewest(list)
    }
}
