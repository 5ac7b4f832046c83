/*
 * Hand-written Room DAO for the cached subject-page pictures, using raw SQL through the readNow,
 * read and write helpers. The two observe methods build flows with CoroutinesRoom.createFlow that
 * watch the PictureCategoryItem table, so any write to that table re-runs their query. The safe
 * insert runs the interface's default body inside withTransaction, so its steps commit together.
 */
package unnamed

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [PictureCategoryItemDao] (table `PictureCategoryItem`).
 */
class PictureCategoryDaoImpl(private val db: RoomDatabase) : PictureCategoryItemDao {

    /**
     * Rows come back ordered by id, and the constructor arguments are positional, so they must
     * follow the entity's field order.
     */
    override fun observeCategoryItems(categoryId: Long): Flow<List<PictureCategoryItem>> =
        CoroutinesRoom.createFlow(db, false, arrayOf(TABLE), Callable {
            db.readNow("SELECT * FROM PictureCategoryItem WHERE categoryId = ? ORDER BY id", arrayOf(categoryId)) {
                it.rows {
                    PictureCategoryItem(
                        long("id"), string("bannerImage"), string("templateId"), string("name"), string("grayUrl"),
                        string("previewUrl"), string("url"), int("productType"), int("isUnlock"), long("categoryId")
                    )
                }
            }
        })

    override suspend fun countInCategory(categoryId: Long): Int =
        db.read("SELECT COUNT(*) FROM PictureCategoryItem WHERE categoryId = ?", arrayOf(categoryId)) { it.firstInt() }

    override fun observeBannerImage(categoryId: Long): Flow<String?> =
        CoroutinesRoom.createFlow(db, false, arrayOf(TABLE), Callable {
            // Only the banner of the lowest-id row is read; an empty category or a NULL column
            // gives null.
            db.readNow(
                "SELECT bannerImage FROM PictureCategoryItem WHERE categoryId = ? ORDER BY id LIMIT 1",
                arrayOf(categoryId)
            ) { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }
        })

    override suspend fun insertPictureCategoryItemSafely(categoryId: Long, items: List<PictureCategoryItem>) =
        db.withTransaction { super.insertPictureCategoryItemSafely(categoryId, items) }

    /**
     * Each item becomes one parameter set for the same INSERT statement, and all sets are passed
     * in one write call.
     */
    override suspend fun insertItems(items: List<PictureCategoryItem>) = db.write(items.map {
        INSERT to arrayOf<Any?>(
            it.id, it.bannerImage, it.templateId, it.name, it.grayUrl, it.previewUrl, it.url, it.productType,
            it.isUnlock, it.categoryId
        )
    })

    override suspend fun deleteFromCategory(categoryId: Long, id: Long) =
        db.write("DELETE FROM PictureCategoryItem WHERE categoryId = ? AND id = ?", categoryId, id)

    override suspend fun deleteAll() = db.write("DELETE FROM PictureCategoryItem")

    override suspend fun unlockTemplate(id: String) =
        db.write("UPDATE PictureCategoryItem SET isUnlock = 1 WHERE templateId=?", id)

    companion object {
        private const val TABLE = "PictureCategoryItem"
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id; OR REPLACE overwrites
        // a row with the same id. For example, an item built with the default id 0 is inserted as
        // a new row.
        private const val INSERT =
            "INSERT OR REPLACE INTO `PictureCategoryItem` (`id`,`bannerImage`,`templateId`,`name`,`grayUrl`,`previewUrl`,`url`,`productType`,`isUnlock`,`categoryId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
