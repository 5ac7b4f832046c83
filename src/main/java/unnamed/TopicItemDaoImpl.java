/*
 * Room data access for two tables, TopicItemTrending and TopicItemNewest, whose eight-column rows
 * map to TrendingTopicItem and TopicItemEntity2. The constructor builds, for each table, one
 * insert adapter, one update adapter and two reusable delete statements, all against the same
 * RoomDatabase. Each suspend method hands a Callable or lambda to Room's coroutine helpers, which
 * run it and resume the given Continuation with its result. Writes wrap their statement in an
 * explicit transaction, one-shot reads map cursor columns by name into new entity objects, and
 * paged reads return factories that build LimitOffsetDataSource instances. The init methods and
 * updateLike run the interface's default bodies inside one transaction.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class TopicItemDaoImpl implements TopicItemDao {
    /**
     * Database that every adapter and statement below is built on; the methods also use it to open
     * transactions and run queries.
     */
    public final RoomDatabase __db;

    /**
     * Writes whole TrendingTopicItem rows into TopicItemTrending with INSERT OR REPLACE; only
     * insertTrending uses it.
     */
    public final EntityInsertionAdapter<TrendingTopicItem> __insertionAdapterOfTrendingTopicItem;

    /**
     * Writes whole TopicItemEntity2 rows into TopicItemNewest with INSERT OR REPLACE; only
     * insertNewest uses it.
     */
    public final EntityInsertionAdapter<TopicItemEntity2> __insertionAdapterOfTopicItemEntity2;

    /**
     * Rewrites one TopicItemTrending row, chosen by the item's dbId; only updateTrending uses it.
     */
    public final EntityDeletionOrUpdateAdapter<TrendingTopicItem> __updateAdapterOfTrendingTopicItem;

    /**
     * Rewrites one TopicItemNewest row, chosen by the item's dbId; only updateNewest uses it.
     */
    public final EntityDeletionOrUpdateAdapter<TopicItemEntity2> __updateAdapterOfTopicItemEntity2;

    /**
     * Reusable delete of TopicItemTrending rows by topicWorksId. Each use must acquire it, bind
     * the id, and release it afterwards, as deleteTrending does.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteTrending;

    /**
     * Reusable delete of every TopicItemTrending row. clearTrending acquires and releases it and
     * binds nothing.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearTrending;

    /**
     * Reusable delete of TopicItemNewest rows by topicWorksId, acquired, bound and released by
     * deleteNewest.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteNewest;

    /**
     * Reusable delete of every TopicItemNewest row, acquired and released by clearNewest.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearNewest;

    /**
     * Builds all eight adapters and statements against the given database. The fields are final,
     * so these objects are the DAO's only state after construction.
     */
    public TopicItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTrendingTopicItem = new EntityInsertionAdapter<TrendingTopicItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when dbId is 0 and the value itself otherwise. An item
                // built with dbId 0 therefore does not write a literal 0 key. OR REPLACE makes a
                // row that clashes on a unique or primary key replace the stored row instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `TopicItemTrending` (`dbId`,`topicWorksId`,`image`,`likeNum`,`nickname`,`headImg`,`isLiked`,`canDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrendingTopicItem value) {
                // Placeholder indexes follow the column list in the SQL, 1 for dbId through 8 for
                // canDelete. Reordering the columns on either side means renumbering here too.
                stmt.bindLong(1, value.getDbId());
                stmt.bindLong(2, value.getTopicWorksId());
                // image, nickname and headImg may be null, so each is bound as NULL explicitly
                // instead of being handed to bindString.
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                stmt.bindLong(4, value.getLikeNum());
                if (value.getNickname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickname());
                }
                if (value.getHeadImg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHeadImg());
                }
                // isLiked and canDelete are stored as integers. The read paths turn them back into
                // int with getInt.
                stmt.bindLong(7, value.getIsLiked());
                stmt.bindLong(8, value.getCanDelete());
            }
        };
        this.__insertionAdapterOfTopicItemEntity2 = new EntityInsertionAdapter<TopicItemEntity2>(__db) {
            @Override
            public String createQuery() {
                // Same statement shape as the trending insert, including the nullif handling of a
                // zero dbId, but aimed at TopicItemNewest.
                return "INSERT OR REPLACE INTO `TopicItemNewest` (`dbId`,`topicWorksId`,`image`,`likeNum`,`nickname`,`headImg`,`isLiked`,`canDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopicItemEntity2 value) {
                // Bindings match the trending adapter one for one: eight placeholders in column
                // order, with the three text columns null-checked.
                stmt.bindLong(1, value.getDbId());
                stmt.bindLong(2, value.getTopicWorksId());
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                stmt.bindLong(4, value.getLikeNum());
                if (value.getNickname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickname());
                }
                if (value.getHeadImg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHeadImg());
                }
                stmt.bindLong(7, value.getIsLiked());
                stmt.bindLong(8, value.getCanDelete());
            }
        };
        this.__updateAdapterOfTrendingTopicItem = new EntityDeletionOrUpdateAdapter<TrendingTopicItem>(__db) {
            @Override
            public String createQuery() {
                // Every column, dbId included, is overwritten, and the ninth placeholder picks the
                // row by dbId. An item whose dbId matches no stored row changes nothing. OR
                // REPLACE lets an update that would clash with another row's unique key replace
                // that row instead of failing.
                return "UPDATE OR REPLACE `TopicItemTrending` SET `dbId` = ?,`topicWorksId` = ?,`image` = ?,`likeNum` = ?,`nickname` = ?,`headImg` = ?,`isLiked` = ?,`canDelete` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrendingTopicItem value) {
                // Indexes 1 to 8 fill the SET list in column order, exactly as the insert adapter
                // binds them.
                stmt.bindLong(1, value.getDbId());
                stmt.bindLong(2, value.getTopicWorksId());
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                stmt.bindLong(4, value.getLikeNum());
                if (value.getNickname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickname());
                }
                if (value.getHeadImg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHeadImg());
                }
                stmt.bindLong(7, value.getIsLiked());
                stmt.bindLong(8, value.getCanDelete());
                // dbId is bound a second time for the WHERE clause. The row is found by the dbId
                // the item carries, so the item must come from, or match, a stored row.
                stmt.bindLong(9, value.getDbId());
            }
        };
        this.__updateAdapterOfTopicItemEntity2 = new EntityDeletionOrUpdateAdapter<TopicItemEntity2>(__db) {
            @Override
            public String createQuery() {
                // Same update as for TopicItemTrending, applied to TopicItemNewest rows.
                return "UPDATE OR REPLACE `TopicItemNewest` SET `dbId` = ?,`topicWorksId` = ?,`image` = ?,`likeNum` = ?,`nickname` = ?,`headImg` = ?,`isLiked` = ?,`canDelete` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopicItemEntity2 value) {
                stmt.bindLong(1, value.getDbId());
                stmt.bindLong(2, value.getTopicWorksId());
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                stmt.bindLong(4, value.getLikeNum());
                if (value.getNickname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickname());
                }
                if (value.getHeadImg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHeadImg());
                }
                stmt.bindLong(7, value.getIsLiked());
                stmt.bindLong(8, value.getCanDelete());
                // Ninth binding repeats dbId for the WHERE clause, so the item's dbId picks the
                // row to rewrite.
                stmt.bindLong(9, value.getDbId());
            }
        };
        this.__preparedStmtOfDeleteTrending = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes worksId. Every row carrying that topicWorksId is
                // removed, whether there is one such row, several or none.
                final String _query = "DELETE FROM TopicItemTrending WHERE topicWorksId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearTrending = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No placeholders, so clearTrending executes it without binding anything.
                final String _query = "DELETE FROM TopicItemTrending";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNewest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes worksId in its one placeholder and removes all matching TopicItemNewest
                // rows.
                final String _query = "DELETE FROM TopicItemNewest WHERE topicWorksId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearNewest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties TopicItemNewest; clearNewest runs it without bindings.
                final String _query = "DELETE FROM TopicItemNewest";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, with the adapter running the shared insert once
     * per item. If any insert throws, none of the list is kept. An empty list inserts nothing and
     * commits an empty transaction.
     */
    @Override
    public Object insertTrending(final List<TrendingTopicItem> items,
            Continuation<? super Unit> $completion) {
        // The true flag routes the Callable to Room's transaction executor. The Callable still
        // begins and ends the transaction itself.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTrendingTopicItem.insert(items);
                    // Marking success inside try is what makes endTransaction commit. An exception
                    // from insert skips this line, so endTransaction rolls the inserts back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the interface's default initNewest body inside withTransaction. Every DAO call that
     * body makes joins the same transaction, so they commit or roll back together.
     */
    @Override
    public Object initNewest(final List<TopicItemEntity2> items,
            Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p1) {
                // Passes this DAO and the transaction's own continuation p1, not the caller's, so
                // the default body suspends inside the transaction scope.
                return TopicItemDao.DefaultImpls.initNewest(TopicItemDaoImpl.this, items, p1);
            }
        }, $completion);
    }

    /**
     * Returns a paging factory over all TopicItemTrending rows. The SQL has no ORDER BY, so rows
     * come in whatever order SQLite returns them, and nothing is queried until a data source loads
     * a page.
     */
    @Override
    public DataSource.Factory<Integer, TrendingTopicItem> selectTrending() {
        final String _sql = "SELECT * FROM TopicItemTrending";
        // Acquired once, with zero arguments, and shared by every data source this factory
        // creates. LimitOffsetDataSource adds the LIMIT and OFFSET for each page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, TrendingTopicItem>() {
            @Override
            public LimitOffsetDataSource<TrendingTopicItem> create() {
                // Naming TopicItemTrending makes the source invalidate when that table changes, so
                // paging reloads after any insert, update, delete or clear on it.
                return new LimitOffsetDataSource<TrendingTopicItem>(__db, _statement, false, true, "TopicItemTrending") {
                    @Override
                    public List<TrendingTopicItem> convertRows(Cursor cursor) {
                        // Column indexes are looked up by name once per page.
                        // getColumnIndexOrThrow throws if a column is missing, so a renamed column
                        // fails here instead of reading the wrong data.
                        final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                        final int _cursorIndexOfTopicWorksId = CursorUtil.getColumnIndexOrThrow(cursor, "topicWorksId");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(cursor, "likeNum");
                        final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                        final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(cursor, "headImg");
                        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                        final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor, "canDelete");
                        // Presized from the cursor's row count; a page with no rows yields an
                        // empty list.
                        final List<TrendingTopicItem> _result = new ArrayList<TrendingTopicItem>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final TrendingTopicItem _item;
                            final long _tmpDbId;
                            _tmpDbId = cursor.getLong(_cursorIndexOfDbId);
                            final int _tmpTopicWorksId;
                            _tmpTopicWorksId = cursor.getInt(_cursorIndexOfTopicWorksId);
                            final String _tmpImage;
                            // A NULL image stays null in the entity; only non-null text goes
                            // through getString. nickname and headImg below follow the same rule.
                            if (cursor.isNull(_cursorIndexOfImage)) {
                                _tmpImage = null;
                            } else {
                                _tmpImage = cursor.getString(_cursorIndexOfImage);
                            }
                            final int _tmpLikeNum;
                            _tmpLikeNum = cursor.getInt(_cursorIndexOfLikeNum);
                            final String _tmpNickname;
                            if (cursor.isNull(_cursorIndexOfNickname)) {
                                _tmpNickname = null;
                            } else {
                                _tmpNickname = cursor.getString(_cursorIndexOfNickname);
                            }
                            final String _tmpHeadImg;
                            if (cursor.isNull(_cursorIndexOfHeadImg)) {
                                _tmpHeadImg = null;
                            } else {
                                _tmpHeadImg = cursor.getString(_cursorIndexOfHeadImg);
                            }
                            final int _tmpIsLiked;
                            _tmpIsLiked = cursor.getInt(_cursorIndexOfIsLiked);
                            final int _tmpCanDelete;
                            _tmpCanDelete = cursor.getInt(_cursorIndexOfCanDelete);
                            // Constructor arguments follow the table's column order, dbId first
                            // and canDelete last, matching the insert bindings.
                            _item = new TrendingTopicItem(_tmpDbId,_tmpTopicWorksId,_tmpImage,_tmpLikeNum,_tmpNickname,_tmpHeadImg,_tmpIsLiked,_tmpCanDelete);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Removes every TopicItemTrending row whose topicWorksId equals worksId. Zero matching rows is
     * not an error; the affected count is not returned.
     */
    @Override
    public Object deleteTrending(final long worksId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally,
                // after endTransaction. It therefore goes back for reuse whether the delete
                // succeeds or throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrending.acquire();
                _stmt.bindLong(1, worksId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteTrending.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the default updateLike body, which receives the row id and the new liked flag, inside
     * one withTransaction block so all its statements commit or roll back together.
     */
    @Override
    public Object updateLike(final long id, final boolean isLiked,
            Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p1) {
                // Hands the default body this DAO plus the transaction's continuation p1, so its
                // DAO calls run within the open transaction.
                return TopicItemDao.DefaultImpls.updateLike(TopicItemDaoImpl.this, id, isLiked, p1);
            }
        }, $completion);
    }

    /**
     * Paging factory over all TopicItemNewest rows, built like selectTrending: one shared
     * statement, no ORDER BY, nothing read until a page loads.
     */
    @Override
    public DataSource.Factory<Integer, TopicItemEntity2> selectNewest() {
        final String _sql = "SELECT * FROM TopicItemNewest";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, TopicItemEntity2>() {
            @Override
            public LimitOffsetDataSource<TopicItemEntity2> create() {
                // Observing TopicItemNewest invalidates this source whenever that table is
                // written, which makes paging fetch fresh pages.
                return new LimitOffsetDataSource<TopicItemEntity2>(__db, _statement, false, true, "TopicItemNewest") {
                    @Override
                    public List<TopicItemEntity2> convertRows(Cursor cursor) {
                        // Looked up by name per page; a missing column throws instead of silently
                        // mapping the wrong index.
                        final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                        final int _cursorIndexOfTopicWorksId = CursorUtil.getColumnIndexOrThrow(cursor, "topicWorksId");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(cursor, "likeNum");
                        final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                        final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(cursor, "headImg");
                        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                        final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor, "canDelete");
                        final List<TopicItemEntity2> _result = new ArrayList<TopicItemEntity2>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final TopicItemEntity2 _item;
                            final long _tmpDbId;
                            _tmpDbId = cursor.getLong(_cursorIndexOfDbId);
                            final int _tmpTopicWorksId;
                            _tmpTopicWorksId = cursor.getInt(_cursorIndexOfTopicWorksId);
                            final String _tmpImage;
                            if (cursor.isNull(_cursorIndexOfImage)) {
                                _tmpImage = null;
                            } else {
                                _tmpImage = cursor.getString(_cursorIndexOfImage);
                            }
                            final int _tmpLikeNum;
                            _tmpLikeNum = cursor.getInt(_cursorIndexOfLikeNum);
                            final String _tmpNickname;
                            if (cursor.isNull(_cursorIndexOfNickname)) {
                                _tmpNickname = null;
                            } else {
                                _tmpNickname = cursor.getString(_cursorIndexOfNickname);
                            }
                            final String _tmpHeadImg;
                            if (cursor.isNull(_cursorIndexOfHeadImg)) {
                                _tmpHeadImg = null;
                            } else {
                                _tmpHeadImg = cursor.getString(_cursorIndexOfHeadImg);
                            }
                            final int _tmpIsLiked;
                            _tmpIsLiked = cursor.getInt(_cursorIndexOfIsLiked);
                            final int _tmpCanDelete;
                            _tmpCanDelete = cursor.getInt(_cursorIndexOfCanDelete);
                            // Builds each TopicItemEntity2 from the eight columns in table order;
                            // null text columns stay null.
                            _item = new TopicItemEntity2(_tmpDbId,_tmpTopicWorksId,_tmpImage,_tmpLikeNum,_tmpNickname,_tmpHeadImg,_tmpIsLiked,_tmpCanDelete);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Rewrites the TopicItemNewest row whose dbId equals the item's dbId, inside one transaction.
     * handle returns the affected-row count, but it is dropped here, so a missing row passes
     * without error.
     */
    @Override
    public Object updateNewest(final TopicItemEntity2 item, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfTopicItemEntity2.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the default initTrending body inside withTransaction. Whatever inserts or clears it
     * performs on this DAO then succeed or fail as one unit.
     */
    @Override
    public Object initTrending(final List<TrendingTopicItem> items,
            Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p1) {
                return TopicItemDao.DefaultImpls.initTrending(TopicItemDaoImpl.this, items, p1);
            }
        }, $completion);
    }

    /**
     * Returns every TopicItemTrending row with the given topicWorksId as a new list, which is
     * empty when none match. It is a read, so the execute flag below is false and no write
     * transaction is opened.
     */
    @Override
    public Object findTrending(final long worksId,
            Continuation<? super List<TrendingTopicItem>> $completion) {
        final String _sql = "SELECT * FROM TopicItemTrending WHERE topicWorksId = ?";
        // One argument slot, filled with worksId below. The statement is released in the finally
        // block after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, worksId);
        // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while
        // the call is pending.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrendingTopicItem>>() {
            @Override
            public List<TrendingTopicItem> call() throws Exception {
                // The cursor is read to the end and closed before the list is returned, so callers
                // never hold a live cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
                    final int _cursorIndexOfTopicWorksId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicWorksId");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
                    final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
                    final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
                    // Presized from the row count; several rows may share one topicWorksId, so the
                    // list can hold more than one item.
                    final List<TrendingTopicItem> _result = new ArrayList<TrendingTopicItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TrendingTopicItem _item;
                        final long _tmpDbId;
                        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                        final int _tmpTopicWorksId;
                        _tmpTopicWorksId = _cursor.getInt(_cursorIndexOfTopicWorksId);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpLikeNum;
                        _tmpLikeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final String _tmpHeadImg;
                        if (_cursor.isNull(_cursorIndexOfHeadImg)) {
                            _tmpHeadImg = null;
                        } else {
                            _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
                        }
                        final int _tmpIsLiked;
                        _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                        final int _tmpCanDelete;
                        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
                        _item = new TrendingTopicItem(_tmpDbId,_tmpTopicWorksId,_tmpImage,_tmpLikeNum,_tmpNickname,_tmpHeadImg,_tmpIsLiked,_tmpCanDelete);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites the TopicItemTrending row matching the item's dbId in one transaction. An item
     * whose dbId matches no row leaves the table unchanged and raises no error.
     */
    @Override
    public Object updateTrending(final TrendingTopicItem item,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfTrendingTopicItem.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same lookup as findTrending against TopicItemNewest: bound by worksId, read without a write
     * transaction, cursor and statement freed in finally.
     */
    @Override
    public Object findNewest(final long worksId,
            Continuation<? super List<TopicItemEntity2>> $completion) {
        final String _sql = "SELECT * FROM TopicItemNewest WHERE topicWorksId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, worksId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopicItemEntity2>>() {
            @Override
            public List<TopicItemEntity2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
                    final int _cursorIndexOfTopicWorksId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicWorksId");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
                    final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
                    final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
                    // Presized from the cursor; an unmatched worksId returns an empty list rather
                    // than null.
                    final List<TopicItemEntity2> _result = new ArrayList<TopicItemEntity2>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TopicItemEntity2 _item;
                        final long _tmpDbId;
                        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                        final int _tmpTopicWorksId;
                        _tmpTopicWorksId = _cursor.getInt(_cursorIndexOfTopicWorksId);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpLikeNum;
                        _tmpLikeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final String _tmpHeadImg;
                        if (_cursor.isNull(_cursorIndexOfHeadImg)) {
                            _tmpHeadImg = null;
                        } else {
                            _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
                        }
                        final int _tmpIsLiked;
                        _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                        final int _tmpCanDelete;
                        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
                        _item = new TopicItemEntity2(_tmpDbId,_tmpTopicWorksId,_tmpImage,_tmpLikeNum,_tmpNickname,_tmpHeadImg,_tmpIsLiked,_tmpCanDelete);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes all TopicItemNewest rows carrying worksId. The statement is acquired before the
     * transaction and released after it ends, even on failure.
     */
    @Override
    public Object deleteNewest(final long worksId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewest.acquire();
                _stmt.bindLong(1, worksId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteNewest.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every TopicItemNewest row in one transaction. On an already empty table it simply
     * deletes nothing.
     */
    @Override
    public Object clearNewest(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearNewest.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearNewest.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Inserts all items in one transaction, replacing rows that clash on a key. A failure on any
     * item rolls back the whole batch.
     */
    @Override
    public Object insertNewest(final List<TopicItemEntity2> items,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTopicItemEntity2.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empties TopicItemTrending in one transaction, releasing the shared statement afterwards
     * whether the delete succeeds or fails.
     */
    @Override
    public Object clearTrending(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearTrending.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearTrending.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns no converter classes because every column maps directly to long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
