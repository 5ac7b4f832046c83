package com.mellarel.painterspace.app.picture

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.mellarel.painterspace.data.datas.PaletteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.PaletteConverter
import unnamed.PaletteDao
import unnamed.PaletteDataSource
import unnamed.PaletteRepositoryImpl
import unnamed.PaletteStore
import unnamed.toColorList

/**
 * The colouring screen's recent and own colours are kept in the preferences between visits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaletteSlotsTest {

    /** The palette table is not read when only colour slots are stored. */
    private val unusedDao = object : PaletteDao {
        // error("not used") throws IllegalStateException, so any DAO call fails the test. Passing
        // therefore shows that saving and reading colour slots never touches the table.
        override fun getAll(): LiveData<List<PaletteData>> = error("not used")
        override suspend fun insertPalettes(palettes: List<PaletteData>) = error("not used")
        override suspend fun deleteAll() = error("not used")
    }

    @Test
    fun historyAndCustomColoursAreKept() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val repository = PaletteRepositoryImpl(
            context,
            Retrofit.Builder().baseUrl("http://127.0.0.1/").build(),
            context.getSharedPreferences("palettes", Context.MODE_PRIVATE),
            PaletteConverter(),
            unusedDao
        )
        // Both use cases are invoked as functions with the suspend calls below, inside runBlocking
        // on the test thread.
        val store = PaletteStore(Dispatchers.IO, repository)
        val source = PaletteDataSource(Dispatchers.IO, repository)

        // A key never saved gives nine empty slots.
        assertEquals(List(9) { null }, source("palette_custom"))

        // A null entry is an empty slot kept in its position; the history key gets a single
        // colour.
        store(PaletteStore.SaveParams("palette_custom", listOf(0xFFFF0000.toInt(), null, 0xFF0000FF.toInt())))
        store(PaletteStore.SaveParams("palette_history", listOf(0xFF00FF00.toInt())))

        // The three saved entries come back in order, padded with six nulls to the nine slots.
        assertEquals(listOf(0xFFFF0000.toInt(), null, 0xFF0000FF.toInt()) + List(6) { null }, source("palette_custom"))
        // History is compared after toColorList rather than as padded slots.
        assertEquals(listOf(0xFF00FF00.toInt()), source("palette_history").toColorList())
    }
}
