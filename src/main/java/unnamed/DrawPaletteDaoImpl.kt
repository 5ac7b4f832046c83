/*
 * Plain SQL goes through the database's write, read and live helpers; rows become DrawPaletteData
 * in toPalette, and colorList crosses the table as a single string through StringListConverter in
 * both directions.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.mellarel.painterspace.data.datas.DrawPaletteData

/**
 * Room implementation of [DrawPaletteDao] (table `DrawPalette`).
 */
class DrawPaletteDaoImpl(private val db: RoomDatabase) : DrawPaletteDao {
    private val lists = StringListConverter()

    /**
     * Maps each palette to the INSERT statement and its six arguments, given in the same order as
     * the statement's columns.
     */
    override suspend fun insertAll(values: List<DrawPaletteData>) = db.write(values.map {
        INSERT to arrayOf<Any?>(
            it.categoryId, it.name, it.colorType, lists.listToString(it.colorList), it.productType, it.isUnlock
        )
    })

    override suspend fun deleteAll() = db.write("DELETE FROM DrawPalette")

    /**
     * Runs the interface's delete-then-insert inside withTransaction, so an exception during the
     * insert rolls back the delete.
     */
    override suspend fun replaceAll(values: List<DrawPaletteData>) = db.withTransaction { super.replaceAll(values) }

    override suspend fun fetchAll(): List<DrawPaletteData> =
        db.read("SELECT * FROM DrawPalette") { it.rows { toPalette() } }

    override fun getAll(): LiveData<List<DrawPaletteData>> =
        db.live(arrayOf("DrawPalette"), "SELECT * FROM DrawPalette") { it.rows { toPalette() } }

    /**
     * A null colorList string reads back as an empty list.
     */
    private fun android.database.Cursor.toPalette() = DrawPaletteData(
        int("categoryId"), string("name"), int("colorType"), lists.stringToList(string("colorList")).orEmpty(),
        int("productType"), int("isUnlock")
    )

    companion object {
        private const val INSERT =
            "INSERT OR REPLACE INTO `DrawPalette` (`categoryId`,`name`,`colorType`,`colorList`,`productType`,`isUnlock`) VALUES (?,?,?,?,?,?)"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
