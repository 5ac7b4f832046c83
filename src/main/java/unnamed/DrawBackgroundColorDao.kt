/*
 * Room access to the DrawBackgroundColor table: a bulk insert that overwrites rows with
 * conflicting keys, a full delete, an atomic replacement of the whole table, and reads either as a
 * one-shot list or as observable LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.mellarel.painterspace.data.datas.DrawBackgroundColorData

@Dao
interface DrawBackgroundColorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(values: List<DrawBackgroundColorData>)

    @Query("DELETE FROM DrawBackgroundColor")
    suspend fun deleteAll()

    /**
     * Delete and insert run in one transaction, so a failed insert rolls back the delete and the
     * table is never left empty by it.
     */
    @Transaction
    suspend fun replaceAll(values: List<DrawBackgroundColorData>) {
        deleteAll()
        insertAll(values)
    }

    @Query("SELECT * FROM DrawBackgroundColor")
    suspend fun fetchAll(): List<DrawBackgroundColorData>

    @Query("SELECT * FROM DrawBackgroundColor")
    fun getAll(): LiveData<List<DrawBackgroundColorData>>
}
