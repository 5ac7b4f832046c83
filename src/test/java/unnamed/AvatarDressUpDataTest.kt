package unnamed

import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

/**
 * The avatar subjects, dress-up categories and presets of the server stand-in as
 * the avatar screens read them through the app's mappers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarDressUpDataTest {

    private lateinit var server: PainterSpaceServer
    private lateinit var api: AvatarApi

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        api = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(AvatarApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun subjectsCategoriesAndPresetsAsTheEditorShowsThem() = runBlocking {
        val subject = api.fetchAvatarCategories(1, 10).map { AvatarCategoryMapper().mapItem(it) }.first()
        assertEquals(3, subject.previewUrls.size)

        val categories = api.fetchDressUpCategories(subject.id, 1, 20).body()!!
            .map { AvatarDecorationCategoryMapper().mapItem(it) }
        // Each category is told apart by its own id, so the editor selects one at a time.
        assertEquals(categories.size, categories.map { it.id }.distinct().size)
        // Only the drawing category has brush colours; the hat may be taken off again.
        assertEquals(1, categories.count { it.brushColors.isNotEmpty() })
        assertTrue(categories.single { it.decorations.size == 3 && it.isCancelable }.isRemovable)
        // A guest can't pick the third part of a category: it is locked.
        val parts = categories.first { it.decorations.isNotEmpty() }.decorations.map { DressupItem(it) }
        assertEquals(listOf(true, true, false), parts.map { it.isClickable })

        val presets = AvatarPresetMapper().mapItem(api.fetchDressUpPresets(subject.id).body()!!)
        assertEquals(5, presets.initialDecorations.size)
        assertEquals(3, presets.randomDecorations.size)
    }
}
