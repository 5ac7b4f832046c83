/*
 * Supplies a test Application that builds the app's DrawRepositoryImpl on in-memory copies of its
 * two DAOs. Retrofit and the repository are created lazily, so baseUrl needs to be set only before
 * either is first read. The two DAO classes work the same way. Each keeps a plain list, which
 * fetchAll returns, and posts every replacement to a LiveData, which getAll returns.
 */
package com.mellarel.painterspace.app.draw

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mellarel.painterspace.data.datas.DrawBackgroundColorData
import com.mellarel.painterspace.data.datas.DrawPaletteData
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.DrawBackgroundColorDao
import unnamed.DrawBackgroundColorMapper
import unnamed.DrawPaletteDao
import unnamed.DrawRepositoryImpl
import unnamed.PaletteMapper

/**
 * Test application: the app's own draw repository against the server stand-in at [baseUrl]. The
 * two Room tables are kept in memory here.
 */
class DrawTestApp : Application() {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, and so does first
     * reading retrofit or repository.
     */
    lateinit var baseUrl: String

    val paletteDao = MemoryPaletteDao()
    val backgroundColorDao = MemoryBackgroundColorDao()

    val retrofit by lazy {
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create()).build()
    }

    /**
     * The repository's preferences come from a file of its own named "draw_test".
     */
    val repository by lazy {
        DrawRepositoryImpl(
            this, retrofit, paletteDao, PaletteMapper(), backgroundColorDao,
            DrawBackgroundColorMapper(), getSharedPreferences("draw_test", Context.MODE_PRIVATE)
        )
    }
}

/**
 * insertAll builds data + values, so duplicates are kept. postValue delivers on the main thread,
 * so fetchAll sees a change at once, while getAll observers see it only after the main looper
 * runs. If several values are posted before that, only the last one is delivered.
 */
class MemoryPaletteDao : DrawPaletteDao {
    private var data = emptyList<DrawPaletteData>()
    private val rows = MutableLiveData<List<DrawPaletteData>>()
    override suspend fun insertAll(values: List<DrawPaletteData>) = replaceAll(data + values)
    override suspend fun deleteAll() = replaceAll(emptyList())
    override suspend fun replaceAll(values: List<DrawPaletteData>) {
        data = values
        rows.postValue(values)
    }
    override suspend fun fetchAll(): List<DrawPaletteData> = data
    override fun getAll(): LiveData<List<DrawPaletteData>> = rows
}

/**
 * Works like MemoryPaletteDao, for the background colour rows.
 */
class MemoryBackgroundColorDao : DrawBackgroundColorDao {
    private var data = emptyList<DrawBackgroundColorData>()
    private val rows = MutableLiveData<List<DrawBackgroundColorData>>()
    override suspend fun insertAll(values: List<DrawBackgroundColorData>) = replaceAll(data + values)
    override suspend fun deleteAll() = replaceAll(emptyList())
    override suspend fun replaceAll(values: List<DrawBackgroundColorData>) {
        data = values
        rows.postValue(values)
    }
    override suspend fun fetchAll(): List<DrawBackgroundColorData> = data
    override fun getAll(): LiveData<List<DrawBackgroundColorData>> = rows
}
