package unnamed

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * A database of just the two topic-work tables, for the topic tests; the DAO is the app's
 * TopicItemDaoImpl.
 */
abstract class TopicTestDb : RoomDatabase() {
    val topicItemDao: TopicItemDao by lazy { TopicItemDaoImpl(this) }
}

@Suppress("ClassName")
class TopicTestDb_Impl : TopicTestDb() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        TABLES.forEach {
                            db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `$it` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                    "`topicWorksId` INTEGER NOT NULL, `image` TEXT NOT NULL, `likeNum` INTEGER NOT NULL, " +
                                    "`nickname` TEXT NOT NULL, `headImg` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, " +
                                    "`canDelete` INTEGER NOT NULL)"
                            )
                        }
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                    }
                })
                .build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        TABLES.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
    }

    companion object {
        val TABLES = arrayOf("TopicItemTrending", "TopicItemNewest")
    }
}
