/*
 * Defines the app's Room database at schema version 3 over twelve entity tables, with
 * StringListConverter and DressupConverter for column types. It exposes seven DAO accessors whose
 * bodies Room generates. Callers get an instance through create, which stores the data in an
 * on-disk file or keeps it only in memory, depending on available storage.
 */
package com.mellarel.painterspace.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mellarel.painterspace.data.datas.AvatarCategoryData
import com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData
import com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData
import com.mellarel.painterspace.data.datas.DrawBackgroundColorData
import com.mellarel.painterspace.data.datas.DrawPaletteData
import com.mellarel.painterspace.data.datas.PaletteData
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData
import unnamed.AvatarDao
import unnamed.AvatarInfo
import unnamed.CachedItemEntity
import unnamed.DrawBackgroundColorDao
import unnamed.DrawPaletteDao
import unnamed.DressupConverter
import unnamed.FileUtils
import unnamed.PaletteDao
import unnamed.PictureCategoryItemDao
import unnamed.PointsDao
import unnamed.StringListConverter
import unnamed.TopicItemDao
import unnamed.TopicItemEntity2
import unnamed.TrendingTopicItem

/**
 * The converters are registered for the whole database, so any entity or DAO here can use the
 * column types they map.
 */
@TypeConverters(StringListConverter::class, DressupConverter::class)
@Database(
    entities = [
        PaletteData::class,
        DrawPaletteData::class,
        DrawBackgroundColorData::class,
        TrendingTopicItem::class,
        TopicItemEntity2::class,
        AvatarCategoryData::class,
        AvatarCategoryPresetsData::class,
        AvatarDecorationCategoryData::class,
        AvatarInfo::class,
        PointsPictureData::class,
        PointsAvatarFrameData::class,
        CachedItemEntity::class,
    ],
    version = 3
)
/**
 * create registers no migrations, only the destructive fallback. Raising the version therefore
 * drops and rebuilds an existing lower-version schema on first open, and its data is lost.
 */
abstract class PainterSpaceDatabase : RoomDatabase() {

    /**
     * Room binds each accessor by its declared return type, not by the method name.
     */
    abstract fun paletteDao(): AvatarDao

    abstract fun avatarDao(): DrawBackgroundColorDao

    abstract fun avatarCategoryDao(): DrawPaletteDao

    abstract fun avatarDecorationDao(): PaletteDao

    abstract fun pointsDao(): PictureCategoryItemDao

    abstract fun drawDao(): PointsDao

    abstract fun pointsAvatarFrameDao(): TopicItemDao

    companion object {

        /**
         * Each call builds a new database instance.
         */
        fun create(context: Context): PainterSpaceDatabase {
            // When hasEnoughStorage returns false, the database lives only in memory and its data
            // is gone once the instance is closed. TRUNCATE journal mode replaces Room's default
            // write-ahead logging.
            return (if (FileUtils.hasEnoughStorage()) Room.databaseBuilder(
                context,
                PainterSpaceDatabase::class.java,
                "painter_space"
            ) else Room.inMemoryDatabaseBuilder(context, PainterSpaceDatabase::class.java))
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .build()
        }
    }
}
