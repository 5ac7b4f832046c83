package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellarel.painterspace.data.datas.PaletteData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room's implementation of {@link PaletteDao} for the table {@code palette}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaletteDaoImpl implements PaletteDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PaletteData> paletteInsertAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    // Writes paletteList as text and reads it back into the same list.
    public final StringListConverter stringListConverter = new StringListConverter();

    public PaletteDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.paletteInsertAdapter = new EntityInsertionAdapter<PaletteData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `palette` (`categoryId`,`name`,`color`,`paletteType`,`paletteList`,`productType`,`isUnlock`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PaletteData entity) {
                statement.bindString(1, entity.getCategoryId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getColor());
                statement.bindString(4, entity.getPaletteType());
                final String _tmp = stringListConverter.listToString(entity.getPaletteList());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindLong(6, entity.getProductType());
                statement.bindLong(7, entity.isUnlock());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM palette";
            }
        };
    }

    @Override
    public LiveData<List<PaletteData>> getAll() {
        final String _sql = "SELECT * FROM palette";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData runs the query again each time the palette table changes.
        return database.getInvalidationTracker().createLiveData(new String[] {"palette"}, false, new Callable<List<PaletteData>>() {
            @Override
            public List<PaletteData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfPaletteType = CursorUtil.getColumnIndexOrThrow(_cursor, "paletteType");
                    final int _cursorIndexOfPaletteList = CursorUtil.getColumnIndexOrThrow(_cursor, "paletteList");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfIsUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlock");
                    final List<PaletteData> _result = new ArrayList<PaletteData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final List<String> _tmpPaletteList = stringListConverter.stringToList(
                                _cursor.isNull(_cursorIndexOfPaletteList) ? null : _cursor.getString(_cursorIndexOfPaletteList));
                        _result.add(new PaletteData(
                                _cursor.getString(_cursorIndexOfCategoryId),
                                _cursor.getString(_cursorIndexOfName),
                                _cursor.getString(_cursorIndexOfColor),
                                _cursor.getString(_cursorIndexOfPaletteType),
                                _tmpPaletteList,
                                _cursor.getInt(_cursorIndexOfProductType),
                                _cursor.getInt(_cursorIndexOfIsUnlock)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insertPalettes(final List<PaletteData> palettes, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    paletteInsertAdapter.insert(palettes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object replaceAll(final List<PaletteData> palettes, final Continuation<? super Unit> $completion) {
        // The default method runs in one transaction, so observers never see the empty table.
        return RoomDatabaseKt.withTransaction(database, (Function1<Continuation<? super Unit>, Object>)(Continuation<? super Unit> it) -> PaletteDao.DefaultImpls.replaceAll(PaletteDaoImpl.this, palettes, it), $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
