package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mellarel.painterspace.data.datas.DrawPaletteData

/**
 * Table DrawPalette: the draw palettes of endpoint draw/color, one row per categoryId.
 */
@Dao
interface DrawPaletteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(values: List<DrawPaletteData>)

    @Query("DELETE FROM DrawPalette")
    suspend fun deleteAll()

    /**
     * Delete and insert commit together, so observers never see the table empty between them.
     */
    @Transaction
    suspend fun replaceAll(values: List<DrawPaletteData>) {
        deleteAll()
        insertAll(values)
    }

    @Query("SELECT * FROM DrawPalette")
    suspend fun fetchAll(): List<DrawPaletteData>

    @Query("SELECT * FROM DrawPalette")
    fun getAll(): LiveData<List<DrawPaletteData>>
}
