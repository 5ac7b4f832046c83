/*
 * Feeds Paging from any SELECT by wrapping it as a subquery with LIMIT and OFFSET, using row
 * offsets as keys. At construction the source registers a weak observer on its table and
 * invalidates itself on any change. Paging then asks for a new source, which reloads from
 * getRefreshKey.
 */
package unnamed

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/**
 * Pages through the rows of [sql] with LIMIT and OFFSET; a change of [table] invalidates it.
 */
internal class RoomPagingSource<T : Any>(
    private val db: RoomDatabase,
    private val table: String,
    private val sql: String,
    private val reader: (Cursor) -> List<T>,
) : PagingSource<Int, T>() {

    /**
     * Kept in a field because addWeakObserver holds only a weak reference, so the observer lives
     * as long as this source does.
     */
    private val observer = object : InvalidationTracker.Observer(arrayOf(table)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
    }

    /**
     * Centres the reload on the anchor. For example, anchor 50 with initialLoadSize 30 gives key
     * 35.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val key = params.key ?: 0
        // Prepend example: key 10 with loadSize 30 gives limit 10 and offset 0, so a load never
        // reads before row 0.
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val items = db.read("SELECT * FROM ($sql) LIMIT ? OFFSET ?", arrayOf(limit, offset), reader)
        // A page shorter than its limit ends appending, and offset 0 ends prepending.
        return LoadResult.Page(
            data = items,
            prevKey = if (offset == 0) null else offset,
            nextKey = if (items.size < limit) null else offset + items.size,
        )
    }
}
