/*
 * Stores DrawBackgroundColorData rows with raw SQL through the RoomDatabase's write, read and live
 * helpers. Each row keeps its colour list as one string, which the shared StringListConverter
 * builds on insert and splits again when rows are read back. replaceAll adds only a transaction
 * around the interface's default.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.mellarel.painterspace.data.datas.DrawBackgroundColorData

/**
 * Room implementation of [DrawBackgroundColorDao] (table `DrawBackgroundColor`).
 */
class TopicDaoImpl(private val db: RoomDatabase) : DrawBackgroundColorDao {
    private val lists = StringListConverter()

    /**
     * Builds one INSERT statement with its arguments per value and passes them all to a single
     * write call; an empty list gives no statements.
     */
    override suspend fun insertAll(values: List<DrawBackgroundColorData>) = db.write(values.map {
        INSERT to arrayOf<Any?>(it.id, lists.listToString(it.colorList))
    })

    override suspend fun deleteAll() = db.write("DELETE FROM DrawBackgroundColor")

    /**
     * The default replaceAll runs inside one transaction, so its steps are committed together or
     * not at all.
     */
    override suspend fun replaceAll(values: List<DrawBackgroundColorData>) =
        db.withTransaction { super.replaceAll(values) }

    override suspend fun fetchAll(): List<DrawBackgroundColorData> =
        db.read("SELECT * FROM DrawBackgroundColor") { it.rows { toColors() } }

    override fun getAll(): LiveData<List<DrawBackgroundColorData>> =
        db.live(arrayOf("DrawBackgroundColor"), "SELECT * FROM DrawBackgroundColor") { it.rows { toColors() } }

    /**
     * A colour list that converts to null is read back as an empty list.
     */
    private fun android.database.Cursor.toColors() =
        DrawBackgroundColorData(int("id"), lists.stringToList(string("colorList")).orEmpty())

    companion object {
        // nullif sends an id of 0 as NULL, and a row that clashes with an existing key replaces
        // that row instead of failing.
        private const val INSERT =
            "INSERT OR REPLACE INTO `DrawBackgroundColor` (`id`,`colorList`) VALUES (nullif(?, 0),?)"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
