/*
 * Room access to the DrawPalette table: suspend writes in which an insert overwrites any row with
 * the same key, and reads served either once or as LiveData that Room refreshes when the table
 * changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mellarel.painterspace.data.datas.DrawPaletteData

@Dao
interface DrawPaletteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(values: List<DrawPaletteData>)

    @Query("DELETE FROM DrawPalette")
    suspend fun deleteAll()

    /**
     * The old palettes go and the new ones come in one transaction.
     */
    @Transaction
    suspend fun replaceAll(values: List<DrawPaletteData>) {
        // The delete runs first; in the reverse order the fresh rows would be wiped as well.
        deleteAll()
        insertAll(values)
    }

    @Query("SELECT * FROM DrawPalette")
    suspend fun fetchAll(): List<DrawPaletteData>

    @Query("SELECT * FROM DrawPalette")
    fun getAll(): LiveData<List<DrawPaletteData>>
}
