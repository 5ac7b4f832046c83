/*
 * Lets DAO code pass raw SQL with a lambda that reads the cursor. read and write suspend through
 * CoroutinesRoom, and live returns LiveData that is recomputed when the named tables change. The
 * Cursor extensions turn the current row into values by column name. readNow closes the cursor
 * once reader returns, so a reader must copy out everything it needs and must not keep the cursor.
 */
package unnamed

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/*
 * The queries of the DAO implementations: each runs on Room's executors, with its values bound
 * as statement parameters.
 */

internal suspend fun <T> RoomDatabase.read(sql: String, args: Array<Any?> = emptyArray(), reader: (Cursor) -> T): T =
    CoroutinesRoom.execute(this, false, Callable { readNow(sql, args, reader) })

/**
 * Runs the query on the calling thread. read and live call it from Room's executors.
 */
internal fun <T> RoomDatabase.readNow(sql: String, args: Array<Any?> = emptyArray(), reader: (Cursor) -> T): T =
    query(SimpleSQLiteQuery(sql, args)).use(reader)

/**
 * The false means the LiveData's query is not wrapped in a transaction. The query is run with no
 * bound args.
 */
internal fun <T> RoomDatabase.live(tables: Array<String>, sql: String, reader: (Cursor) -> T): LiveData<T> =
    invalidationTracker.createLiveData(tables, false, Callable { readNow(sql, emptyArray(), reader) })

/**
 * Runs each statement with its values in one transaction.
 */
internal suspend fun RoomDatabase.write(statements: List<Pair<String, Array<Any?>>>) {
    // Passing true asks for Room's transaction context. runInTransaction then groups the
    // statements, so if one fails, all the statements before it are rolled back.
    CoroutinesRoom.execute(this, true, Callable {
        runInTransaction {
            val database = openHelper.writableDatabase
            statements.forEach { (sql, args) -> database.execSQL(sql, args) }
        }
    })
}

/**
 * For example, write("DELETE FROM t WHERE id = ?", 5) becomes a one-item list holding that SQL and
 * the array [5].
 */
internal suspend fun RoomDatabase.write(sql: String, vararg args: Any?) = write(listOf(sql to arrayOf(*args)))

internal fun <T> Cursor.rows(row: Cursor.() -> T): List<T> {
    // count only sets the starting capacity. Reading starts from the cursor's current position, so
    // a fresh cursor, which sits before its first row, yields every row.
    val list = ArrayList<T>(count)
    while (moveToNext()) {
        list.add(row())
    }
    return list
}

/**
 * getColumnIndexOrThrow throws on an unknown column name instead of returning -1.
 */
internal fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

internal fun Cursor.stringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

/**
 * Reads column 0 of the first row, such as the result of a COUNT(*); an empty cursor gives 0.
 */
internal fun Cursor.firstInt(): Int = if (moveToFirst()) getInt(0) else 0
