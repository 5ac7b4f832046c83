/*
 * Stores and loads avatar data in SQLite through Room: avatar categories, per-subject preset
 * dressup plans, decoration categories belonging to an avatar category, and info strings keyed by
 * image URL. The constructor builds insert adapters and reusable delete statements once, over the
 * one database passed in. The suspend methods hand that work to CoroutinesRoom.execute; writes run
 * with an explicit begin, success and end of a transaction, and one-shot reads carry a
 * cancellation signal. List-valued columns are turned into strings on write and back into objects
 * on read by the two converter fields. The two paged queries return factories whose data sources
 * watch their table for changes, and the two replace methods run the interface's default logic
 * inside one database transaction.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellarel.painterspace.data.datas.AvatarCategoryData;
import com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData;
import com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Every adapter and shared statement is created in the constructor and held in a final field, so
 * every call reuses the same compiled SQL instead of preparing it again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AvatarDaoImpl implements AvatarDao {
    // The database that every adapter, statement and query here runs against; it also supplies the
    // begin, success and end transaction calls used by the write methods.
    public final RoomDatabase database;

    // Writes AvatarCategory rows; insert with a list binds each entity in turn to the one compiled
    // statement.
    public final EntityInsertionAdapter<AvatarCategoryData> avatarCategoryInsertAdapter;

    // Writes one AvatarCategoryPresets row per call, with both plan columns stored as converter
    // strings.
    public final EntityInsertionAdapter<AvatarCategoryPresetsData> avatarPresetsInsertAdapter;

    // Writes AvatarDecorationCategory rows, including the owning avatarCategoryId, which is bound
    // separately from the other fields.
    public final EntityInsertionAdapter<AvatarDecorationCategoryData> avatarDecorationInsertAdapter;

    // Writes AvatarInfo rows from the two nullable string fields only.
    public final EntityInsertionAdapter<AvatarInfo> avatarInfoInsertAdapter;

    // Each shared delete statement is compiled once and lent out by acquire; the borrowing method
    // must release it, and each delete method here does so in its finally block.
    public final SharedSQLiteStatement deleteCategoryBySubjectStatement;

    // Clears AvatarCategory entirely, with no arguments to bind.
    public final SharedSQLiteStatement deleteAllCategoriesStatement;

    // Clears AvatarCategoryPresets entirely.
    public final SharedSQLiteStatement deleteAllPresetsStatement;

    // Takes two arguments, avatarCategoryId first and categoryId second, in the order of its WHERE
    // clause.
    public final SharedSQLiteStatement deleteDecorationByIdsStatement;

    // Takes one argument and removes every decoration category of a single avatar category.
    public final SharedSQLiteStatement deleteDecorationsByAvatarStatement;

    // Clears AvatarDecorationCategory entirely.
    public final SharedSQLiteStatement deleteAllDecorationsStatement;

    // Clears AvatarInfo entirely.
    public final SharedSQLiteStatement deleteAllInfoStatement;

    // Turns the thumbList column to and from a string; used on the write path in the category
    // adapter and on the read path in the paged category query.
    public final StringListConverter stringListConverter = new StringListConverter();

    // Shared by the presets and decoration paths: each list-valued column has a to-string method
    // used when binding and a matching from-string method used when reading rows.
    public final DressupConverter dressupConverter = new DressupConverter();

    public AvatarDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The three id-keyed adapters wrap the id in nullif(?, 0), so an entity that still holds
        // id 0 is stored with a NULL key instead of key 0, while any other id is written as given.
        this.avatarCategoryInsertAdapter = new EntityInsertionAdapter<AvatarCategoryData>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a unique key,
                // such as the same nonzero id, replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `AvatarCategory` (`id`,`subjectId`,`name`,`description`,`preview`,`thumbList`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AvatarCategoryData entity) {
                // Bound as-is; the nullif in the SQL does the zero check, so an id of 0 reaches
                // the table as NULL and an id of 7 as 7.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSubjectId());
                // Nullable text fields are split into bindNull and bindString because a null has
                // to be bound through bindNull rather than passed as a string.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getPreview() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPreview());
                }
                final String _tmp;
                // The list goes through the converter first; if the converter returns null the
                // column is stored as NULL rather than as a string.
                _tmp = stringListConverter.listToString(entity.getThumbList());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }
        };
        this.avatarPresetsInsertAdapter = new EntityInsertionAdapter<AvatarCategoryPresetsData>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind positions: id 1, the two plans 2 and 3,
                // subjectId 4.
                return "INSERT OR REPLACE INTO `AvatarCategoryPresets` (`id`,`initialDressupIdsPlan`,`randomDressupIdsPlan`,`subjectId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AvatarCategoryPresetsData entity) {
                statement.bindLong(1, entity.getId());
                final String _tmp;
                // The initial plan is a flat list of plans; the matching read in
                // getPresetsBySubjectId uses stringToDressupPlans.
                _tmp = dressupConverter.dressupPlansToString(entity.getInitialDressupIdsPlan());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1;
                // The random plan is a list of plan lists and needs the list-of-lists converter;
                // the read side uses stringToDressupPlanLists for the same column.
                _tmp_1 = dressupConverter.dressupPlanListsToString(entity.getRandomDressupIdsPlan());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                // subjectId goes last, at position 4, to match its place in the column list.
                statement.bindLong(4, entity.getSubjectId());
            }
        };
        this.avatarDecorationInsertAdapter = new EntityInsertionAdapter<AvatarDecorationCategoryData>(__db) {
            @Override
            public String createQuery() {
                // Ten columns: id with the nullif zero check, then the nine other fields, with
                // avatarCategoryId at position 10.
                return "INSERT OR REPLACE INTO `AvatarDecorationCategory` (`id`,`categoryId`,`categoryPreview`,`isClear`,`isSupportCancel`,`isBg`,`isBrush`,`dressupList`,`brushList`,`avatarCategoryId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AvatarDecorationCategoryData entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCategoryId());
                if (entity.getCategoryPreview() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCategoryPreview());
                }
                // The four flag fields are bound as integers and come back through getInt in the
                // paged read, so whatever integer is stored is returned unchanged.
                statement.bindLong(4, entity.isClear());
                statement.bindLong(5, entity.isSupportCancel());
                statement.bindLong(6, entity.isBg());
                statement.bindLong(7, entity.isBrush());
                final String _tmp;
                // Dressups and brushes are stored as converter strings, each with a null branch
                // for a converter result of null.
                _tmp = dressupConverter.dressupListToString(entity.getDressupList());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = dressupConverter.brushListToString(entity.getBrushList());
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_1);
                }
                // avatarCategoryId is bound last; on the read side it is not a constructor
                // argument and is set afterwards through its setter.
                statement.bindLong(10, entity.getAvatarCategoryId());
            }
        };
        this.avatarInfoInsertAdapter = new EntityInsertionAdapter<AvatarInfo>(__db) {
            @Override
            public String createQuery() {
                // No id column and no nullif here: both values are written as given, and a REPLACE
                // happens only when they clash with a unique key on this table.
                return "INSERT OR REPLACE INTO `AvatarInfo` (`imageUrl`,`info`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AvatarInfo entity) {
                // Both fields may be null and map to SQL NULL.
                if (entity.getImageUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getImageUrl());
                }
                if (entity.getInfo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getInfo());
                }
            }
        };
        // Removes every category with the given subjectId; the id is bound at position 1 by
        // deleteCategoriesBySubjectId.
        this.deleteCategoryBySubjectStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AvatarCategory WHERE subjectId = ?";
                return _query;
            }
        };
        this.deleteAllCategoriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AvatarCategory";
                return _query;
            }
        };
        this.deleteAllPresetsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AvatarCategoryPresets";
                return _query;
            }
        };
        this.deleteDecorationByIdsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must match, so only the single decoration category with that
                // categoryId inside that avatar category is removed.
                final String _query = "DELETE FROM AvatarDecorationCategory WHERE avatarCategoryId = ? AND categoryId = ?";
                return _query;
            }
        };
        this.deleteDecorationsByAvatarStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AvatarDecorationCategory WHERE avatarCategoryId = ?";
                return _query;
            }
        };
        this.deleteAllDecorationsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AvatarDecorationCategory";
                return _query;
            }
        };
        this.deleteAllInfoStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AvatarInfo";
                return _query;
            }
        };
    }

    @Override
    public Object insertInfos(final List<AvatarInfo> infos, final Continuation<? super Unit> $completion) {
        // Passing true has Room run the callable as a write transaction; the begin, success and
        // end calls below set its bounds.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All-or-nothing: if the adapter throws on the second of three infos,
                // setTransactionSuccessful is skipped and endTransaction rolls back, so none of
                // the three stay stored.
                database.beginTransaction();
                try {
                    avatarInfoInsertAdapter.insert(infos);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object countCategories(final Continuation<? super Integer> $completion) {
        // COUNT(*) always yields exactly one row, so an empty table gives 0 rather than no row.
        final String _sql = "SELECT COUNT(*) FROM AvatarCategory";
        // The query object comes from Room's pool with zero arguments, and it is returned to the
        // pool in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets a cancelled coroutine abort the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // A null result is produced only when the cursor has no first row or the value
                    // is SQL NULL; with COUNT(*) neither happens, so callers see a number.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally happens on success and
                    // on failure; after release the query belongs to the pool again, so each call
                    // acquires its own.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public DataSource.Factory<Integer, AvatarCategoryData> getCategoriesPaged() {
        // Ordering by id keeps page offsets stable: with ids 3, 5 and 9, offset 1 with limit 1
        // always returns the row with id 5.
        final String _sql = "SELECT * FROM AvatarCategory ORDER BY id";
        // Acquired once per factory and shared by every data source the factory creates; unlike
        // the one-shot reads, it is never released here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, AvatarCategoryData>() {
            @Override
            public LimitOffsetDataSource<AvatarCategoryData> create() {
                // Arguments: no transaction around page loads, observer registered at once, table
                // AvatarCategory. Any write to that table invalidates the current source, and the
                // pager then asks create for a new one over the same query.
                return new LimitOffsetDataSource<AvatarCategoryData>(database, _statement, false, true, "AvatarCategory") {
                    @Override
                    public List<AvatarCategoryData> convertRows(Cursor cursor) {
                        // Columns are looked up by name once per page, so the order of SELECT *
                        // does not matter; a missing column throws instead of reading the wrong
                        // index.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                        final int _cursorIndexOfThumbList = CursorUtil.getColumnIndexOrThrow(cursor, "thumbList");
                        // Sized from the row count of this page's cursor, so the list does not
                        // grow while the page is filled.
                        final List<AvatarCategoryData> _result = new ArrayList<AvatarCategoryData>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final AvatarCategoryData _item;
                            final long _tmpId;
                            _tmpId = cursor.getLong(_cursorIndexOfId);
                            final long _tmpSubjectId;
                            _tmpSubjectId = cursor.getLong(_cursorIndexOfSubjectId);
                            final String _tmpName;
                            // Text columns keep SQL NULL as Java null instead of calling getString
                            // on a null value.
                            if (cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpPreview;
                            if (cursor.isNull(_cursorIndexOfPreview)) {
                                _tmpPreview = null;
                            } else {
                                _tmpPreview = cursor.getString(_cursorIndexOfPreview);
                            }
                            final List<String> _tmpThumbList;
                            final String _tmp;
                            if (cursor.isNull(_cursorIndexOfThumbList)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getString(_cursorIndexOfThumbList);
                            }
                            // The raw string, or null when the column is NULL, goes to the
                            // converter, and whatever list it returns is stored on the entity.
                            _tmpThumbList = stringListConverter.stringToList(_tmp);
                            // The constructor receives every column, including subjectId, so this
                            // type needs no setter after construction.
                            _item = new AvatarCategoryData(_tmpId,_tmpSubjectId,_tmpName,_tmpDescription,_tmpPreview,_tmpThumbList);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public Object replaceCategories(final List<AvatarCategoryData> categories,
            final Continuation<? super Unit> $completion) {
        // withTransaction runs the interface's default insertAvatarCategorySafely as a suspend
        // block inside one database transaction, so any database work that block does commits or
        // fails as one unit.
        return RoomDatabaseKt.withTransaction(database, (Function1<Continuation<? super Unit>, Object>)(Continuation<? super Unit> it) -> AvatarDao.DefaultImpls.insertAvatarCategorySafely(AvatarDaoImpl.this, categories, it), $completion);
    }

    @Override
    public Object countDecorationCategories(final long avatarCategoryId,
            final Continuation<? super Integer> $completion) {
        // Counts the decoration categories of one avatar category; the id is bound at position 1
        // before the query runs.
        final String _sql = "SELECT COUNT(*) FROM AvatarDecorationCategory WHERE avatarCategoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, avatarCategoryId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // As in countCategories, COUNT(*) returns one row, so an avatar category with
                    // no decorations gives 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertCategories(final List<AvatarCategoryData> categories,
            final Continuation<? super Unit> $completion) {
        // Same write pattern as insertInfos: the adapter runs inside an explicit transaction, and
        // a failure on any category rolls back the whole list.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    avatarCategoryInsertAdapter.insert(categories);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getInfoByImageUrl(final String imageUrl, final Continuation<? super AvatarInfo> $completion) {
        // LIMIT 1 means at most one row is read even if several rows share the URL.
        final String _sql = "SELECT * FROM AvatarInfo WHERE imageUrl = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null URL binds SQL NULL, and imageUrl = NULL never matches in SQL, so a null argument
        // always gives a null result.
        if (imageUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, imageUrl);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AvatarInfo>() {
            @Override
            public AvatarInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indices are resolved before moving the cursor, so a missing column
                    // throws even when there are no rows.
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final AvatarInfo _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        // Both fields keep SQL NULL as Java null, matching how the insert adapter
                        // writes them.
                        _result = new AvatarInfo(_tmpImageUrl,_tmpInfo);
                    } else {
                        // No matching row yields null, which the caller receives as the suspend
                        // result.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteDecorationCategory(final long avatarCategoryId, final long categoryId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is borrowed and its two arguments bound before the
                // transaction opens, in the same order as the WHERE clause.
                final SupportSQLiteStatement _stmt = deleteDecorationByIdsStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, avatarCategoryId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, categoryId);
                database.beginTransaction();
                try {
                    // The number of deleted rows is not used; deleting a pair that does not exist
                    // leaves the table unchanged and still returns Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction, on success and on failure, so the next caller
                    // can borrow the same compiled statement.
                    deleteDecorationByIdsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllPresets(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No arguments to bind; the whole presets table is cleared inside one transaction.
                final SupportSQLiteStatement _stmt = deleteAllPresetsStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllPresetsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteCategoriesBySubjectId(final long subjectId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binds subjectId at position 1; every category row with that subjectId is
                // removed, and none is an allowed outcome.
                final SupportSQLiteStatement _stmt = deleteCategoryBySubjectStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, subjectId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteCategoryBySubjectStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public DataSource.Factory<Integer, AvatarDecorationCategoryData> getDecorationCategoriesPaged(
            final long avatarCategoryId) {
        // Same ordering by id as the category pager, limited to one avatar category.
        final String _sql = "SELECT * FROM AvatarDecorationCategory WHERE avatarCategoryId = ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once when the factory is built, so every data source it creates pages
        // the same avatar category; paging another one needs a new factory.
        _statement.bindLong(_argIndex, avatarCategoryId);
        return new DataSource.Factory<Integer, AvatarDecorationCategoryData>() {
            @Override
            public LimitOffsetDataSource<AvatarDecorationCategoryData> create() {
                // Watches AvatarDecorationCategory, so a write to that table, for any avatar
                // category, invalidates the current source.
                return new LimitOffsetDataSource<AvatarDecorationCategoryData>(database, _statement, false, true, "AvatarDecorationCategory") {
                    @Override
                    public List<AvatarDecorationCategoryData> convertRows(Cursor cursor) {
                        // All ten columns are resolved by name once per page before any row is
                        // read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                        final int _cursorIndexOfCategoryPreview = CursorUtil.getColumnIndexOrThrow(cursor, "categoryPreview");
                        final int _cursorIndexOfIsClear = CursorUtil.getColumnIndexOrThrow(cursor, "isClear");
                        final int _cursorIndexOfIsSupportCancel = CursorUtil.getColumnIndexOrThrow(cursor, "isSupportCancel");
                        final int _cursorIndexOfIsBg = CursorUtil.getColumnIndexOrThrow(cursor, "isBg");
                        final int _cursorIndexOfIsBrush = CursorUtil.getColumnIndexOrThrow(cursor, "isBrush");
                        final int _cursorIndexOfDressupList = CursorUtil.getColumnIndexOrThrow(cursor, "dressupList");
                        final int _cursorIndexOfBrushList = CursorUtil.getColumnIndexOrThrow(cursor, "brushList");
                        final int _cursorIndexOfAvatarCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarCategoryId");
                        final List<AvatarDecorationCategoryData> _result = new ArrayList<AvatarDecorationCategoryData>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final AvatarDecorationCategoryData _item;
                            final long _tmpId;
                            _tmpId = cursor.getLong(_cursorIndexOfId);
                            final long _tmpCategoryId;
                            _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
                            final String _tmpCategoryPreview;
                            if (cursor.isNull(_cursorIndexOfCategoryPreview)) {
                                _tmpCategoryPreview = null;
                            } else {
                                _tmpCategoryPreview = cursor.getString(_cursorIndexOfCategoryPreview);
                            }
                            // The four flags come back as plain integers, the same values the
                            // adapter bound with bindLong.
                            final int _tmpIsClear;
                            _tmpIsClear = cursor.getInt(_cursorIndexOfIsClear);
                            final int _tmpIsSupportCancel;
                            _tmpIsSupportCancel = cursor.getInt(_cursorIndexOfIsSupportCancel);
                            final int _tmpIsBg;
                            _tmpIsBg = cursor.getInt(_cursorIndexOfIsBg);
                            final int _tmpIsBrush;
                            _tmpIsBrush = cursor.getInt(_cursorIndexOfIsBrush);
                            final List<AvatarDecorationCategoryData.Dressup> _tmpDressupList;
                            final String _tmp;
                            if (cursor.isNull(_cursorIndexOfDressupList)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getString(_cursorIndexOfDressupList);
                            }
                            // Dressup and brush strings go back through the matching from-string
                            // converters; a NULL column reaches the converter as null.
                            _tmpDressupList = dressupConverter.stringToDressupList(_tmp);
                            final AvatarDecorationCategoryData.BrushList _tmpBrushList;
                            final String _tmp_1;
                            if (cursor.isNull(_cursorIndexOfBrushList)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getString(_cursorIndexOfBrushList);
                            }
                            _tmpBrushList = dressupConverter.stringToBrushList(_tmp_1);
                            // The constructor takes nine fields; avatarCategoryId is read next and
                            // applied through its setter, because the constructor does not accept
                            // it.
                            _item = new AvatarDecorationCategoryData(_tmpId,_tmpCategoryId,_tmpCategoryPreview,_tmpIsClear,_tmpIsSupportCancel,_tmpIsBg,_tmpIsBrush,_tmpDressupList,_tmpBrushList);
                            final long _tmpAvatarCategoryId;
                            _tmpAvatarCategoryId = cursor.getLong(_cursorIndexOfAvatarCategoryId);
                            _item.setAvatarCategoryId(_tmpAvatarCategoryId);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public Object replaceDecorationCategories(final long avatarCategoryId,
            final List<AvatarDecorationCategoryData> decorationCategories,
            final Continuation<? super Unit> $completion) {
        // Runs the interface's default insertAvatarDecorationCategorySafely for the given avatar
        // category inside one withTransaction block, so its database work commits or fails as a
        // unit.
        return RoomDatabaseKt.withTransaction(database, (Function1<Continuation<? super Unit>, Object>)(Continuation<? super Unit> it) -> AvatarDao.DefaultImpls.insertAvatarDecorationCategorySafely(AvatarDaoImpl.this, avatarCategoryId, decorationCategories, it), $completion);
    }

    @Override
    public Object getPresetsBySubjectId(final long subjectId,
            final Continuation<? super AvatarCategoryPresetsData> $completion) {
        // No LIMIT and no ORDER BY: if several rows share a subjectId, only the first row the
        // cursor returns is mapped.
        final String _sql = "SELECT * FROM AvatarCategoryPresets WHERE subjectId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, subjectId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AvatarCategoryPresetsData>() {
            @Override
            public AvatarCategoryPresetsData call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInitialDressupIdsPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "initialDressupIdsPlan");
                    final int _cursorIndexOfRandomDressupIdsPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDressupIdsPlan");
                    final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                    final AvatarCategoryPresetsData _result;
                    // No row for the subject yields null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final List<AvatarCategoryPresetsData.DressupPlan> _tmpInitialDressupIdsPlan;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfInitialDressupIdsPlan)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfInitialDressupIdsPlan);
                        }
                        // The initial plan string is decoded with the flat-list converter, the
                        // random plan string below with the list-of-lists one, mirroring the
                        // adapter.
                        _tmpInitialDressupIdsPlan = dressupConverter.stringToDressupPlans(_tmp);
                        final List<List<AvatarCategoryPresetsData.DressupPlan>> _tmpRandomDressupIdsPlan;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfRandomDressupIdsPlan)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfRandomDressupIdsPlan);
                        }
                        _tmpRandomDressupIdsPlan = dressupConverter.stringToDressupPlanLists(_tmp_1);
                        // Only id and the two plans go to the constructor; subjectId is read
                        // afterwards and set through its setter.
                        _result = new AvatarCategoryPresetsData(_tmpId,_tmpInitialDressupIdsPlan,_tmpRandomDressupIdsPlan);
                        final long _tmpSubjectId;
                        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
                        _result.setSubjectId(_tmpSubjectId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertPresets(final AvatarCategoryPresetsData presets,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // A single entity goes through the same INSERT OR REPLACE adapter, so a
                    // presets object with an existing nonzero id overwrites that row.
                    avatarPresetsInsertAdapter.insert(presets);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteDecorationsByAvatarCategory(final long avatarCategoryId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binds avatarCategoryId at position 1; every decoration category of that avatar
                // category is removed in one transaction.
                final SupportSQLiteStatement _stmt = deleteDecorationsByAvatarStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, avatarCategoryId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteDecorationsByAvatarStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllInfos(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Clears all info rows; the statement is released in finally whether or not the
                // delete succeeds.
                final SupportSQLiteStatement _stmt = deleteAllInfoStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllInfoStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllDecorationCategories(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Clears every decoration category of every avatar category.
                final SupportSQLiteStatement _stmt = deleteAllDecorationsStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllDecorationsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertDecorationCategories(
            final List<AvatarDecorationCategoryData> decorationCategories,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The whole list is inserted inside one transaction, so a failure partway
                    // leaves none of the list stored.
                    avatarDecorationInsertAdapter.insert(decorationCategories);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllCategories(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Clears every avatar category; presets and decoration rows are cleared only by
                // their own delete methods.
                final SupportSQLiteStatement _stmt = deleteAllCategoriesStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllCategoriesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Returns an immutable empty list of classes.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    // Returns an immutable empty list, meaning no converter classes are listed for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
