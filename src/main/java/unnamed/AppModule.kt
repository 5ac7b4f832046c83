/*
 * Stateless provider object: provideDatabase calls PainterSpaceDatabase.create with a Context on
 * every call, each DAO provider takes a DAO from a database instance the caller passes in, and
 * providePreferences hands off to PrefsUtils.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.mellarel.painterspace.data.db.PainterSpaceDatabase

object AppModule {
    
    // Provide database
    fun provideDatabase(context: Context): PainterSpaceDatabase {
        return PainterSpaceDatabase.create(context)
    }
    
    /**
     * Each DAO comes from the database method called in the body, not from what the provider's
     * name suggests, so the caller must already hold a database from provideDatabase.
     */
    fun provideUserDao(database: PainterSpaceDatabase): TopicItemDao {
        return database.pointsAvatarFrameDao()
    }
    
    fun provideCacheDao(database: PainterSpaceDatabase): DrawPaletteDao {
        return database.avatarCategoryDao()
    }
    
    fun provideGalleryDao(database: PainterSpaceDatabase): PaletteDao {
        return database.avatarDecorationDao()
    }
    
    fun provideDao(database: PainterSpaceDatabase): DrawBackgroundColorDao {
        return database.avatarDao()
    }
    
    // Provide preferences
    fun providePreferences(context: Context): SharedPreferences {
        return PrefsUtils.getPreferences(context)
    }
}
