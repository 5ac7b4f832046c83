/*
 * Room DAO for two cached tables, avatar frames and pictures, each with a count, bulk insert,
 * paged read ordered by id, full clear, per-item delete and unlock. The Safely methods first
 * delete the rows that match each incoming item's key, then insert the whole list, in one
 * transaction.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData

@Dao
interface PointsDao {
    @Query("SELECT COUNT(*) FROM PointsAvatarFrame")
    suspend fun countAvatarFrames(): Int

    /**
     * REPLACE overwrites a row whose primary key or unique index conflicts; rows that share only a
     * headimgDecorationId are removed by insertAvatarFramesSafely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAvatarFrames(data: List<PointsAvatarFrameData>)

    /**
     * Room invalidates this PagingSource when the table changes, so inserts and deletes reload the
     * pager.
     */
    @Query("SELECT * FROM PointsAvatarFrame ORDER BY id")
    fun getAvatarFramesPagingSource(): PagingSource<Int, PointsAvatarFrameData>

    @Query("DELETE FROM PointsAvatarFrame")
    suspend fun deleteAllAvatarFrames()

    @Query("SELECT COUNT(*) FROM PointsPicture")
    suspend fun countPictures(): Int

    @Query("DELETE FROM PointsAvatarFrame WHERE headimgDecorationId = :id")
    suspend fun deleteAvatarFrame(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPictures(data: List<PointsPictureData>)

    @Query("SELECT * FROM PointsPicture ORDER BY id")
    fun getPicturesPagingSource(): PagingSource<Int, PointsPictureData>

    @Query("DELETE FROM PointsPicture")
    suspend fun deleteAllPictures()

    /**
     * Marks every row with this templateId unlocked; with no match the update changes nothing.
     */
    @Query("UPDATE PointsPicture SET isUnlock = 1 WHERE templateId = :id")
    suspend fun unlockPicture(id: Long)

    @Query("DELETE FROM PointsPicture WHERE templateId = :id")
    suspend fun deletePicture(id: Long)

    /**
     * The transaction makes delete-then-insert atomic, so readers never see frames removed but not
     * yet reinserted.
     */
    @Transaction
    suspend fun insertAvatarFramesSafely(data: List<PointsAvatarFrameData>) {
        data.forEach {
            deleteAvatarFrame(it.headimgDecorationId)
        }
        insertAvatarFrames(data)
    }

    @Transaction
    suspend fun insertPicturesSafely(data: List<PointsPictureData>) {
        data.forEach {
            deletePicture(it.templateId)
        }
        insertPictures(data)
    }

    @Query(
        "UPDATE PointsAvatarFrame SET isUnlock = 1 WHERE headimgDecorationId = :id"
    )
    suspend fun unlockAvatarFrame(id: Long)
}
