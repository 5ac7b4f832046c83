/*
 * Defines the Room database behind the app's twelve SQLite tables and the DAOs that reach them.
 * createOpenHelper hands Room a callback that creates or drops every table, stamps the schema
 * identity into room_master_table, checks each live table against the expected columns after a
 * migration, and sets up invalidation tracking when the database opens. createInvalidationTracker
 * lists the same table names so observers can be told when rows change. clearAllTables empties all
 * tables in one transaction and then compacts the file. Each DAO accessor builds its
 * implementation once and hands back the same instance afterwards, guarded by a volatile field and
 * a lock on the database.
 */
package com.mellarel.painterspace.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AvatarDao;
import unnamed.AvatarDaoImpl;
import unnamed.DrawBackgroundColorDao;
import unnamed.DrawPaletteDao;
import unnamed.DrawPaletteDaoImpl;
import unnamed.PaletteDao;
import unnamed.PaletteDaoImpl;
import unnamed.PictureCategoryDaoImpl;
import unnamed.PictureCategoryItemDao;
import unnamed.PointsDao;
import unnamed.PointsDaoImpl;
import unnamed.TopicDaoImpl;
import unnamed.TopicItemDao;
import unnamed.TopicItemDaoImpl;

/**
 * Final implementation of PainterSpaceDatabase; the table names, column lists and hash strings
 * below must agree with one another in createAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a schema change means editing all of them
 * together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PainterSpaceDatabase_Impl extends PainterSpaceDatabase {
  // Cached DAO, null until its accessor first runs. It is volatile because the accessors read it
  // outside the lock, and volatile ensures another thread either sees null or a fully constructed
  // instance.
  public volatile PaletteDao _paletteDao;

  // Same lazy, volatile caching pattern as _paletteDao; holds the single DrawPaletteDaoImpl for
  // this database instance.
  public volatile DrawPaletteDao _drawPaletteDao;

  // Holds the TopicDaoImpl instance that the DrawBackgroundColorDao accessor creates; null until
  // then.
  public volatile DrawBackgroundColorDao _drawBackgroundColorDao;

  public volatile TopicItemDao _topicItemDao;

  public volatile AvatarDao _avatarDao;

  // Like the other DAO fields, this is written only inside a synchronized block and never cleared,
  // so it lives as long as the database object.
  public volatile PointsDao _pointsDao;

  public volatile PictureCategoryItemDao _pictureCategoryItemDao;

  // Builds the low-level open helper Room uses for every connection: a RoomOpenHelper callback
  // that carries the schema logic, wrapped in a SupportSQLiteOpenHelper configuration and created
  // through the factory supplied in the configuration.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 3, and the two hash strings passed after it are
    // the identity hash and the legacy hash. On open, RoomOpenHelper compares the hash stored in
    // room_master_table against them and refuses to open the file if neither matches. A version
    // bump without a matching migration sends Room down the destructive path (dropAllTables then
    // createAllTables) only when fallback is enabled.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The palette table is keyed by a caller-supplied TEXT categoryId, not a generated number,
        // so inserting two rows with the same categoryId collides on the primary key. How that
        // collision is resolved is up to the DAO's insert strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `palette` (`categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `paletteType` TEXT NOT NULL, `paletteList` TEXT NOT NULL, `productType` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        // DrawPalette uses an INTEGER categoryId as its key with no AUTOINCREMENT, so the value
        // comes from the inserted data rather than from SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawPalette` (`categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `colorType` INTEGER NOT NULL, `colorList` TEXT NOT NULL, `productType` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        // AUTOINCREMENT makes SQLite track the highest id in sqlite_sequence and never reuse a
        // value. For example, after rows 1 to 5 are deleted, the next insert still gets id 6. The
        // DELETE statements in clearAllTables do not reset this counter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawBackgroundColor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `colorList` TEXT NOT NULL)");
        // TopicItemTrending and TopicItemNewest have identical columns but are separate tables.
        // dbId is a local key distinct from topicWorksId, and nothing makes topicWorksId unique,
        // so the same work can be stored more than once in either table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicItemTrending` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicWorksId` INTEGER NOT NULL, `image` TEXT NOT NULL, `likeNum` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `headImg` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicItemNewest` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicWorksId` INTEGER NOT NULL, `image` TEXT NOT NULL, `likeNum` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `headImg` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `preview` TEXT NOT NULL, `thumbList` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarCategoryPresets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initialDressupIdsPlan` TEXT NOT NULL, `randomDressupIdsPlan` TEXT NOT NULL, `subjectId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarDecorationCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryPreview` TEXT NOT NULL, `isClear` INTEGER NOT NULL, `isSupportCancel` INTEGER NOT NULL, `isBg` INTEGER NOT NULL, `isBrush` INTEGER NOT NULL, `dressupList` TEXT NOT NULL, `brushList` TEXT NOT NULL, `avatarCategoryId` INTEGER NOT NULL)");
        // AvatarInfo is keyed by the imageUrl string itself, so there is at most one info row per
        // URL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvatarInfo` (`imageUrl` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`imageUrl`))");
        // url is the only column in this schema declared without NOT NULL, and the matching
        // validation entry marks it notNull false; changing one without the other makes validation
        // fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PointsPicture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` INTEGER NOT NULL, `name` TEXT NOT NULL, `grayUrl` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `zipUrl` TEXT NOT NULL, `url` TEXT, `templateType` INTEGER NOT NULL, `goldProductId` INTEGER NOT NULL, `goldPrice` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL)");
        // isUnlock here is declared TEXT, whereas the isUnlock columns of palette, DrawPalette,
        // PointsPicture and PictureCategoryItem are INTEGER. The validation entry for this table
        // also expects TEXT, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PointsAvatarFrame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headimgDecorationId` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `image` TEXT NOT NULL, `goldProductId` INTEGER NOT NULL, `goldPrice` INTEGER NOT NULL, `isUnlock` TEXT NOT NULL)");
        // templateId is TEXT in this table but INTEGER in PointsPicture; the validation entries
        // mirror each declaration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PictureCategoryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bannerImage` TEXT NOT NULL, `templateId` TEXT NOT NULL, `name` TEXT NOT NULL, `grayUrl` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `productType` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL)");
        // room_master_table is Room's own bookkeeping table. It is not listed in dropAllTables,
        // createInvalidationTracker or clearAllTables, so it survives a destructive migration and
        // a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must be the same string passed as the first hash
        // to RoomOpenHelper. INSERT OR REPLACE lets this run again after a destructive migration
        // without a primary-key conflict.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59f9965d9ad453f144d61a21d1126b02')");
      }

      // Used on the destructive-migration path: every table created above is dropped, so all
      // stored data is lost before createAllTables rebuilds the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `palette`");
        _db.execSQL("DROP TABLE IF EXISTS `DrawPalette`");
        _db.execSQL("DROP TABLE IF EXISTS `DrawBackgroundColor`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicItemTrending`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicItemNewest`");
        _db.execSQL("DROP TABLE IF EXISTS `AvatarCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `AvatarCategoryPresets`");
        _db.execSQL("DROP TABLE IF EXISTS `AvatarDecorationCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `AvatarInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `PointsPicture`");
        _db.execSQL("DROP TABLE IF EXISTS `PointsAvatarFrame`");
        _db.execSQL("DROP TABLE IF EXISTS `PictureCategoryItem`");
        // Registered RoomDatabase callbacks are told about the destructive migration only after
        // all drops have run. mCallbacks may be null when none were added, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once the tables exist on a new database; this only forwards the event to each
      // registered callback in the order they were added.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, including after create or migrate.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored and invalidation tracking is initialised before any callback's
        // onOpen runs, so code in those callbacks already sees a database with tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync
      // triggers; this schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks, table by table, that the live schema matches what this class expects, returning a
      // failed ValidationResult with an Expected/Found message at the first mismatch.
      // RoomOpenHelper runs it after migrations and treats a false result as a failed migration,
      // throwing with that message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for palette. The map capacity 7 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsPalette = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, affinity type, notNull, primary-key position (1 for the first
        // key column, 0 if not a key), default value, and origin. Here categoryId is the sole key,
        // at position 1.
        _columnsPalette.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("paletteType", new TableInfo.Column("paletteType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("paletteList", new TableInfo.Column("paletteList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPalette.put("isUnlock", new TableInfo.Column("isUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The schema declares no foreign keys or indices, so the expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPalette = new TableInfo("palette", _columnsPalette, _foreignKeysPalette, _indicesPalette);
        // TableInfo.read inspects the table as it exists in the open file. If the table is
        // missing, it comes back with no columns and the comparison below fails.
        final TableInfo _existingPalette = TableInfo.read(_db, "palette");
        // The comparison covers the table name, every column's type, nullability and key position,
        // and the foreign-key and index sets.
        if (! _infoPalette.equals(_existingPalette)) {
          // The message pairs the table name with the entity class it maps to, then prints both
          // descriptions. Only the first mismatching table is reported, because the method returns
          // here without checking the rest.
          return new RoomOpenHelper.ValidationResult(false, "palette(com.mellarel.painterspace.data.datas.PaletteData).\n"
                  + " Expected:\n" + _infoPalette + "\n"
                  + " Found:\n" + _existingPalette);
        }
        // DrawPalette: six columns with an INTEGER categoryId as key, matching its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsDrawPalette = new HashMap<String, TableInfo.Column>(6);
        _columnsDrawPalette.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawPalette.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawPalette.put("colorType", new TableInfo.Column("colorType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawPalette.put("colorList", new TableInfo.Column("colorList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawPalette.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawPalette.put("isUnlock", new TableInfo.Column("isUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrawPalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrawPalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrawPalette = new TableInfo("DrawPalette", _columnsDrawPalette, _foreignKeysDrawPalette, _indicesDrawPalette);
        final TableInfo _existingDrawPalette = TableInfo.read(_db, "DrawPalette");
        if (! _infoDrawPalette.equals(_existingDrawPalette)) {
          return new RoomOpenHelper.ValidationResult(false, "DrawPalette(com.mellarel.painterspace.data.datas.DrawPaletteData).\n"
                  + " Expected:\n" + _infoDrawPalette + "\n"
                  + " Found:\n" + _existingDrawPalette);
        }
        final HashMap<String, TableInfo.Column> _columnsDrawBackgroundColor = new HashMap<String, TableInfo.Column>(2);
        // AUTOINCREMENT does not appear in a column description; an id column is expected simply
        // as an INTEGER, not-null key at position 1, so this check cannot tell whether
        // AUTOINCREMENT is present.
        _columnsDrawBackgroundColor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawBackgroundColor.put("colorList", new TableInfo.Column("colorList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrawBackgroundColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrawBackgroundColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrawBackgroundColor = new TableInfo("DrawBackgroundColor", _columnsDrawBackgroundColor, _foreignKeysDrawBackgroundColor, _indicesDrawBackgroundColor);
        final TableInfo _existingDrawBackgroundColor = TableInfo.read(_db, "DrawBackgroundColor");
        if (! _infoDrawBackgroundColor.equals(_existingDrawBackgroundColor)) {
          return new RoomOpenHelper.ValidationResult(false, "DrawBackgroundColor(com.mellarel.painterspace.data.datas.DrawBackgroundColorData).\n"
                  + " Expected:\n" + _infoDrawBackgroundColor + "\n"
                  + " Found:\n" + _existingDrawBackgroundColor);
        }
        // TopicItemTrending and TopicItemNewest are validated separately with the same eight
        // columns; each must pass on its own.
        final HashMap<String, TableInfo.Column> _columnsTopicItemTrending = new HashMap<String, TableInfo.Column>(8);
        _columnsTopicItemTrending.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("topicWorksId", new TableInfo.Column("topicWorksId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("headImg", new TableInfo.Column("headImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemTrending.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicItemTrending = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicItemTrending = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicItemTrending = new TableInfo("TopicItemTrending", _columnsTopicItemTrending, _foreignKeysTopicItemTrending, _indicesTopicItemTrending);
        final TableInfo _existingTopicItemTrending = TableInfo.read(_db, "TopicItemTrending");
        if (! _infoTopicItemTrending.equals(_existingTopicItemTrending)) {
          return new RoomOpenHelper.ValidationResult(false, "TopicItemTrending(com.mellarel.painterspace.data.datas.TopicItemTrendingData).\n"
                  + " Expected:\n" + _infoTopicItemTrending + "\n"
                  + " Found:\n" + _existingTopicItemTrending);
        }
        final HashMap<String, TableInfo.Column> _columnsTopicItemNewest = new HashMap<String, TableInfo.Column>(8);
        _columnsTopicItemNewest.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("topicWorksId", new TableInfo.Column("topicWorksId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("headImg", new TableInfo.Column("headImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicItemNewest.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicItemNewest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicItemNewest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicItemNewest = new TableInfo("TopicItemNewest", _columnsTopicItemNewest, _foreignKeysTopicItemNewest, _indicesTopicItemNewest);
        final TableInfo _existingTopicItemNewest = TableInfo.read(_db, "TopicItemNewest");
        if (! _infoTopicItemNewest.equals(_existingTopicItemNewest)) {
          return new RoomOpenHelper.ValidationResult(false, "TopicItemNewest(com.mellarel.painterspace.data.datas.TopicItemNewestData).\n"
                  + " Expected:\n" + _infoTopicItemNewest + "\n"
                  + " Found:\n" + _existingTopicItemNewest);
        }
        // AvatarCategory: six columns keyed by the generated id; subjectId is an ordinary column,
        // not a key.
        final HashMap<String, TableInfo.Column> _columnsAvatarCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsAvatarCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategory.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategory.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategory.put("thumbList", new TableInfo.Column("thumbList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarCategory = new TableInfo("AvatarCategory", _columnsAvatarCategory, _foreignKeysAvatarCategory, _indicesAvatarCategory);
        final TableInfo _existingAvatarCategory = TableInfo.read(_db, "AvatarCategory");
        if (! _infoAvatarCategory.equals(_existingAvatarCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "AvatarCategory(com.mellarel.painterspace.data.datas.AvatarCategoryData).\n"
                  + " Expected:\n" + _infoAvatarCategory + "\n"
                  + " Found:\n" + _existingAvatarCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsAvatarCategoryPresets = new HashMap<String, TableInfo.Column>(4);
        _columnsAvatarCategoryPresets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategoryPresets.put("initialDressupIdsPlan", new TableInfo.Column("initialDressupIdsPlan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategoryPresets.put("randomDressupIdsPlan", new TableInfo.Column("randomDressupIdsPlan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarCategoryPresets.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarCategoryPresets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarCategoryPresets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarCategoryPresets = new TableInfo("AvatarCategoryPresets", _columnsAvatarCategoryPresets, _foreignKeysAvatarCategoryPresets, _indicesAvatarCategoryPresets);
        final TableInfo _existingAvatarCategoryPresets = TableInfo.read(_db, "AvatarCategoryPresets");
        if (! _infoAvatarCategoryPresets.equals(_existingAvatarCategoryPresets)) {
          return new RoomOpenHelper.ValidationResult(false, "AvatarCategoryPresets(com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData).\n"
                  + " Expected:\n" + _infoAvatarCategoryPresets + "\n"
                  + " Found:\n" + _existingAvatarCategoryPresets);
        }
        // AvatarDecorationCategory: ten columns. avatarCategoryId is stored as a plain INTEGER,
        // and no foreign key is declared, so the database does not enforce any link to
        // AvatarCategory rows.
        final HashMap<String, TableInfo.Column> _columnsAvatarDecorationCategory = new HashMap<String, TableInfo.Column>(10);
        _columnsAvatarDecorationCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("categoryPreview", new TableInfo.Column("categoryPreview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("isClear", new TableInfo.Column("isClear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("isSupportCancel", new TableInfo.Column("isSupportCancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("isBg", new TableInfo.Column("isBg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("isBrush", new TableInfo.Column("isBrush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("dressupList", new TableInfo.Column("dressupList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("brushList", new TableInfo.Column("brushList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarDecorationCategory.put("avatarCategoryId", new TableInfo.Column("avatarCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarDecorationCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarDecorationCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarDecorationCategory = new TableInfo("AvatarDecorationCategory", _columnsAvatarDecorationCategory, _foreignKeysAvatarDecorationCategory, _indicesAvatarDecorationCategory);
        final TableInfo _existingAvatarDecorationCategory = TableInfo.read(_db, "AvatarDecorationCategory");
        if (! _infoAvatarDecorationCategory.equals(_existingAvatarDecorationCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "AvatarDecorationCategory(com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData).\n"
                  + " Expected:\n" + _infoAvatarDecorationCategory + "\n"
                  + " Found:\n" + _existingAvatarDecorationCategory);
        }
        // AvatarInfo is checked as a TEXT key at position 1 on imageUrl. Its failure message names
        // AvatarZipInfoData as the mapped class.
        final HashMap<String, TableInfo.Column> _columnsAvatarInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsAvatarInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarInfo = new TableInfo("AvatarInfo", _columnsAvatarInfo, _foreignKeysAvatarInfo, _indicesAvatarInfo);
        final TableInfo _existingAvatarInfo = TableInfo.read(_db, "AvatarInfo");
        if (! _infoAvatarInfo.equals(_existingAvatarInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AvatarInfo(com.mellarel.painterspace.data.datas.AvatarZipInfoData).\n"
                  + " Expected:\n" + _infoAvatarInfo + "\n"
                  + " Found:\n" + _existingAvatarInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPointsPicture = new HashMap<String, TableInfo.Column>(11);
        _columnsPointsPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("grayUrl", new TableInfo.Column("grayUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("zipUrl", new TableInfo.Column("zipUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only entry here with notNull false, which matches the url column being declared
        // without NOT NULL.
        _columnsPointsPicture.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("templateType", new TableInfo.Column("templateType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("goldProductId", new TableInfo.Column("goldProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("goldPrice", new TableInfo.Column("goldPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPicture.put("isUnlock", new TableInfo.Column("isUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointsPicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointsPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointsPicture = new TableInfo("PointsPicture", _columnsPointsPicture, _foreignKeysPointsPicture, _indicesPointsPicture);
        final TableInfo _existingPointsPicture = TableInfo.read(_db, "PointsPicture");
        if (! _infoPointsPicture.equals(_existingPointsPicture)) {
          return new RoomOpenHelper.ValidationResult(false, "PointsPicture(com.mellarel.painterspace.data.datas.PointsPictureData).\n"
                  + " Expected:\n" + _infoPointsPicture + "\n"
                  + " Found:\n" + _existingPointsPicture);
        }
        final HashMap<String, TableInfo.Column> _columnsPointsAvatarFrame = new HashMap<String, TableInfo.Column>(7);
        _columnsPointsAvatarFrame.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsAvatarFrame.put("headimgDecorationId", new TableInfo.Column("headimgDecorationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsAvatarFrame.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsAvatarFrame.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsAvatarFrame.put("goldProductId", new TableInfo.Column("goldProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsAvatarFrame.put("goldPrice", new TableInfo.Column("goldPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as TEXT, matching this table's CREATE statement rather than the INTEGER
        // isUnlock columns of other tables.
        _columnsPointsAvatarFrame.put("isUnlock", new TableInfo.Column("isUnlock", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointsAvatarFrame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointsAvatarFrame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointsAvatarFrame = new TableInfo("PointsAvatarFrame", _columnsPointsAvatarFrame, _foreignKeysPointsAvatarFrame, _indicesPointsAvatarFrame);
        final TableInfo _existingPointsAvatarFrame = TableInfo.read(_db, "PointsAvatarFrame");
        if (! _infoPointsAvatarFrame.equals(_existingPointsAvatarFrame)) {
          return new RoomOpenHelper.ValidationResult(false, "PointsAvatarFrame(com.mellarel.painterspace.data.datas.PointsAvatarFrameData).\n"
                  + " Expected:\n" + _infoPointsAvatarFrame + "\n"
                  + " Found:\n" + _existingPointsAvatarFrame);
        }
        final HashMap<String, TableInfo.Column> _columnsPictureCategoryItem = new HashMap<String, TableInfo.Column>(10);
        _columnsPictureCategoryItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as TEXT for this table, while PointsPicture's templateId is validated as
        // INTEGER.
        _columnsPictureCategoryItem.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("grayUrl", new TableInfo.Column("grayUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("isUnlock", new TableInfo.Column("isUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPictureCategoryItem.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPictureCategoryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPictureCategoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPictureCategoryItem = new TableInfo("PictureCategoryItem", _columnsPictureCategoryItem, _foreignKeysPictureCategoryItem, _indicesPictureCategoryItem);
        final TableInfo _existingPictureCategoryItem = TableInfo.read(_db, "PictureCategoryItem");
        if (! _infoPictureCategoryItem.equals(_existingPictureCategoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "PictureCategoryItem(com.mellarel.painterspace.data.datas.PictureCategoryItemData).\n"
                  + " Expected:\n" + _infoPictureCategoryItem + "\n"
                  + " Found:\n" + _existingPictureCategoryItem);
        }
        // Reached only when all twelve tables matched; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migration, since onPreMigrate leaves no FTS triggers to restore for
      // this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "59f9965d9ad453f144d61a21d1126b02", "9d2ed0aaca7de37ddb94ea473d35e3b4");
    // A null configuration.name gives an in-memory database in SupportSQLiteOpenHelper, so nothing
    // is kept between process runs in that case.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper;
    // this class only supplies the configuration and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers when these tables change.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the tables created above; an observer can only watch tables listed
    // here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "palette","DrawPalette","DrawBackgroundColor","TopicItemTrending","TopicItemNewest","AvatarCategory","AvatarCategoryPresets","AvatarDecorationCategory","AvatarInfo","PointsPicture","PointsAvatarFrame","PictureCategoryItem");
  }

  // Empties every table while keeping the schema, the room_master_table row and the AUTOINCREMENT
  // counters.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the twelve DELETEs in one transaction makes the clear all-or-nothing: an
      // exception before setTransactionSuccessful rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `palette`");
      _db.execSQL("DELETE FROM `DrawPalette`");
      _db.execSQL("DELETE FROM `DrawBackgroundColor`");
      _db.execSQL("DELETE FROM `TopicItemTrending`");
      _db.execSQL("DELETE FROM `TopicItemNewest`");
      _db.execSQL("DELETE FROM `AvatarCategory`");
      _db.execSQL("DELETE FROM `AvatarCategoryPresets`");
      _db.execSQL("DELETE FROM `AvatarDecorationCategory`");
      _db.execSQL("DELETE FROM `AvatarInfo`");
      _db.execSQL("DELETE FROM `PointsPicture`");
      _db.execSQL("DELETE FROM `PointsAvatarFrame`");
      _db.execSQL("DELETE FROM `PictureCategoryItem`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed, whether the deletes
      // committed or rolled back.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages into the main file first, so the VACUUM that
      // follows works on the file's full content. The cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller still holds an outer transaction, the
      // compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converters its implementation needs, so Room can check
  // that every converter supplied to the builder is present.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry must name the same implementation class that the matching accessor instantiates.
    _typeConvertersMap.put(PaletteDao.class, PaletteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DrawPaletteDao.class, DrawPaletteDaoImpl.getRequiredConverters());
    // DrawBackgroundColorDao is paired with TopicDaoImpl, the class that avatarDao() creates for
    // that interface.
    _typeConvertersMap.put(DrawBackgroundColorDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicItemDao.class, TopicItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AvatarDao.class, AvatarDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PointsDao.class, PointsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PictureCategoryItemDao.class, PictureCategoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single PaletteDaoImpl for this database, creating it on the first call.
  @Override
  public PaletteDao avatarDecorationDao() {
    // Fast path with no locking once the DAO exists; this relies on the field being volatile.
    if (_paletteDao != null) {
      return _paletteDao;
    } else {
      // The second null check inside the lock means two threads racing past the first check still
      // create only one instance; the loser gets the winner's object.
      synchronized(this) {
        if(_paletteDao == null) {
          _paletteDao = new PaletteDaoImpl(this);
        }
        return _paletteDao;
      }
    }
  }

  // Returns the single DrawPaletteDaoImpl, created lazily with the same double-checked locking.
  @Override
  public DrawPaletteDao avatarCategoryDao() {
    if (_drawPaletteDao != null) {
      return _drawPaletteDao;
    } else {
      synchronized(this) {
        if(_drawPaletteDao == null) {
          _drawPaletteDao = new DrawPaletteDaoImpl(this);
        }
        return _drawPaletteDao;
      }
    }
  }

  // Returns the DrawBackgroundColorDao, built once as a TopicDaoImpl over this database.
  @Override
  public DrawBackgroundColorDao avatarDao() {
    if (_drawBackgroundColorDao != null) {
      return _drawBackgroundColorDao;
    } else {
      synchronized(this) {
        if(_drawBackgroundColorDao == null) {
          _drawBackgroundColorDao = new TopicDaoImpl(this);
        }
        return _drawBackgroundColorDao;
      }
    }
  }

  // Returns the single TopicItemDaoImpl, which backs the TopicItemDao interface for this database.
  @Override
  public TopicItemDao pointsAvatarFrameDao() {
    if (_topicItemDao != null) {
      return _topicItemDao;
    } else {
      synchronized(this) {
        if(_topicItemDao == null) {
          _topicItemDao = new TopicItemDaoImpl(this);
        }
        return _topicItemDao;
      }
    }
  }

  // Returns the single AvatarDaoImpl for this database, creating it on the first call.
  @Override
  public AvatarDao paletteDao() {
    if (_avatarDao != null) {
      return _avatarDao;
    } else {
      synchronized(this) {
        if(_avatarDao == null) {
          _avatarDao = new AvatarDaoImpl(this);
        }
        return _avatarDao;
      }
    }
  }

  // Returns the single PointsDaoImpl for this database, created lazily under the database's lock.
  @Override
  public PointsDao drawDao() {
    if (_pointsDao != null) {
      return _pointsDao;
    } else {
      synchronized(this) {
        if(_pointsDao == null) {
          _pointsDao = new PointsDaoImpl(this);
        }
        return _pointsDao;
      }
    }
  }

  // Returns the PictureCategoryItemDao, built once as a PictureCategoryDaoImpl; it is the last of
  // the seven lazily created DAOs.
  @Override
  public PictureCategoryItemDao pointsDao() {
    if (_pictureCategoryItemDao != null) {
      return _pictureCategoryItemDao;
    } else {
      synchronized(this) {
        if(_pictureCategoryItemDao == null) {
          _pictureCategoryItemDao = new PictureCategoryDaoImpl(this);
        }
        return _pictureCategoryItemDao;
      }
    }
  }
}
