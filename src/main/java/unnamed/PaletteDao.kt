/*
 * Room access to stored palettes: an observable read of the whole table, a bulk insert that
 * replaces rows on key conflict, and a full clear.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mellarel.painterspace.data.datas.PaletteData

@Dao
interface PaletteDao {

    @Query("SELECT * FROM palette")
    fun getAll(): LiveData<List<PaletteData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPalettes(palettes: List<PaletteData>)

    @Query("DELETE FROM palette")
    suspend fun deleteAll()

    /**
     * Delete and insert run in one transaction, so observers of getAll never see the table empty
     * in between, and a failed insert rolls the delete back.
     */
    @Transaction
    suspend fun replaceAll(palettes: List<PaletteData>) {
        deleteAll()
        insertPalettes(palettes)
    }
}
