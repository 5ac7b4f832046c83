/*
 * Reads and writes the palette table through helper calls on RoomDatabase. getAll returns LiveData
 * tied to the palette table, and inserts replace conflicting rows. replaceAll runs the interface's
 * own replaceAll inside one transaction. Each palette's colour list is kept in a single string
 * column by the string list converter.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.mellarel.painterspace.data.datas.PaletteData

/**
 * Room implementation of [PaletteDao] (table `palette`).
 */
class PaletteDaoImpl(private val db: RoomDatabase) : PaletteDao {
    private val lists = StringListConverter()

    override fun getAll(): LiveData<List<PaletteData>> =
        db.live(arrayOf("palette"), "SELECT * FROM palette") { it.rows { toPalette() } }

    /**
     * Each palette becomes one INSERT with its values in column order, and all of them go to a
     * single write call.
     */
    override suspend fun insertPalettes(palettes: List<PaletteData>) = db.write(palettes.map {
        INSERT to arrayOf<Any?>(
            it.categoryId, it.name, it.color, it.paletteType, lists.listToString(it.paletteList),
            it.productType, it.isUnlock
        )
    })

    override suspend fun deleteAll() = db.write("DELETE FROM palette")

    /**
     * Room's withTransaction makes the inherited steps commit or roll back together.
     */
    override suspend fun replaceAll(palettes: List<PaletteData>) = db.withTransaction { super.replaceAll(palettes) }

    /**
     * Columns are read by name, and a paletteList that converts to null becomes an empty list.
     */
    private fun android.database.Cursor.toPalette() = PaletteData(
        string("categoryId"), string("name"), string("color"), string("paletteType"),
        lists.stringToList(string("paletteList")).orEmpty(), int("productType"), int("isUnlock")
    )

    companion object {
        // With OR REPLACE, a row that clashes with an existing key overwrites that row instead of
        // failing.
        private const val INSERT =
            "INSERT OR REPLACE INTO `palette` (`categoryId`,`name`,`color`,`paletteType`,`paletteList`,`productType`,`isUnlock`) VALUES (?,?,?,?,?,?,?)"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
