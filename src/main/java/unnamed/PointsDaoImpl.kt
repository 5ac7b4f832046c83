package unnamed

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.CoroutinesRoom
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData
import java.util.concurrent.Callable

/**
 * The [PointsDao] queries on the tables PointsPicture and PointsAvatarFrame, as Room's generated
 * DAO runs them: off the main thread, SQL with bound parameters, paging sources that reload when
 * their table changes.
 */
class PointsDaoImpl(private val database: RoomDatabase) : PointsDao {

    /** Runs [block] on Room's query (or, for writes, transaction) thread, or in the open transaction. */
    private suspend fun <T> io(write: Boolean = false, block: () -> T): T =
        CoroutinesRoom.execute(database, write, Callable { block() })

    private suspend fun update(sql: String, vararg args: Any?) = io(write = true) {
        val statement = database.compileStatement(sql)
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, arg)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                else -> statement.bindString(i + 1, arg.toString())
            }
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private suspend fun count(table: String): Int = io {
        database.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM `$table`")).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    override suspend fun countAvatarFrames(): Int = count(AVATAR_FRAME)

    override suspend fun countPictures(): Int = count(PICTURE)

    override suspend fun insertAvatarFrames(data: List<PointsAvatarFrameData>) {
        data.forEach {
            update(
                "INSERT OR REPLACE INTO `PointsAvatarFrame` (`id`,`headimgDecorationId`,`thumb`,`image`,`goldProductId`,`goldPrice`,`isUnlock`) VALUES (nullif(?, 0),?,?,?,?,?,?)",
                it.id, it.headimgDecorationId, it.thumb, it.image, it.goldProductId, it.goldPrice, it.isUnlock,
            )
        }
    }

    override suspend fun insertPictures(data: List<PointsPictureData>) {
        data.forEach {
            update(
                "INSERT OR REPLACE INTO `PointsPicture` (`id`,`templateId`,`name`,`grayUrl`,`previewUrl`,`zipUrl`,`url`,`templateType`,`goldProductId`,`goldPrice`,`isUnlock`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)",
                it.id, it.templateId, it.name, it.grayUrl, it.previewUrl, it.zipUrl, it.url, it.templateType,
                it.goldProductId, it.goldPrice, it.isUnlock,
            )
        }
    }

    override fun getAvatarFramesPagingSource(): PagingSource<Int, PointsAvatarFrameData> =
        TablePagingSource(AVATAR_FRAME) { c ->
            PointsAvatarFrameData(
                id = c.getLong(0), headimgDecorationId = c.getLong(1), thumb = c.getString(2), image = c.getString(3),
                goldProductId = c.getLong(4), goldPrice = c.getInt(5), isUnlock = c.getString(6),
            )
        }

    override fun getPicturesPagingSource(): PagingSource<Int, PointsPictureData> =
        TablePagingSource(PICTURE) { c ->
            PointsPictureData(
                id = c.getLong(0), templateId = c.getLong(1), name = c.getString(2), grayUrl = c.getString(3),
                previewUrl = c.getString(4), zipUrl = c.getString(5), url = if (c.isNull(6)) null else c.getString(6),
                templateType = c.getInt(7), goldProductId = c.getLong(8), goldPrice = c.getInt(9), isUnlock = c.getInt(10),
            )
        }

    override suspend fun deleteAllAvatarFrames() = update("DELETE FROM PointsAvatarFrame")

    override suspend fun deleteAvatarFrame(id: Long) = update("DELETE FROM PointsAvatarFrame WHERE headimgDecorationId = ?", id)

    override suspend fun deleteAllPictures() = update("DELETE FROM PointsPicture")

    override suspend fun unlockPicture(id: Long) = update("UPDATE PointsPicture SET isUnlock = 1 WHERE templateId = ?", id)

    override suspend fun deletePicture(id: Long) = update("DELETE FROM PointsPicture WHERE templateId = ?", id)

    override suspend fun unlockAvatarFrame(id: Long) =
        update("UPDATE PointsAvatarFrame SET isUnlock = 1 WHERE headimgDecorationId = ?", id)

    override suspend fun insertAvatarFramesSafely(data: List<PointsAvatarFrameData>) =
        database.withTransaction { super.insertAvatarFramesSafely(data) }

    override suspend fun insertPicturesSafely(data: List<PointsPictureData>) =
        database.withTransaction { super.insertPicturesSafely(data) }

    /**
     * The rows of [table] by id, a page at a time (the key is the offset); it turns invalid when
     * the table changes, so the list reloads.
     */
    private inner class TablePagingSource<T : Any>(
        private val table: String,
        private val read: (Cursor) -> T,
    ) : PagingSource<Int, T>() {
        private val observer = object : InvalidationTracker.Observer(arrayOf(table)) {
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }

        init {
            database.invalidationTracker.addWeakObserver(observer)
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
            val offset = params.key ?: 0
            val items = io {
                database.invalidationTracker.refreshVersionsSync()
                database.query(SimpleSQLiteQuery("SELECT * FROM `$table` ORDER BY id LIMIT ? OFFSET ?", arrayOf(params.loadSize, offset)))
                    .use { c -> buildList { while (c.moveToNext()) add(read(c)) } }
            }
            return LoadResult.Page(
                data = items,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (items.size < params.loadSize) null else offset + items.size,
            )
        }

        override fun getRefreshKey(state: PagingState<Int, T>): Int? =
            state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
    }

    companion object {
        private const val PICTURE = "PointsPicture"
        private const val AVATAR_FRAME = "PointsAvatarFrame"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
