/*
 * Runs PictureRepositoryImpl under Robolectric against a PainterSpaceServer started fresh for each
 * test, through a Moshi-backed Retrofit aimed at that server's base URL. Every step calls
 * repository() for a new instance, so anything that still holds on a later instance is kept
 * outside any single repository object.
 */
package unnamed

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.mellarel.painterspace.data.R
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
 * The rules of the picture repository behind the home page and its category pages,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeDataTest {

    private lateinit var server: PainterSpaceServer
    private lateinit var retrofit: retrofit2.Retrofit
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server starts before Retrofit is built because its base URL is only known once it
        // runs.
        server = PainterSpaceServer().start()
        retrofit = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
    }

    @After
    fun tearDown() {
        // Shutting down after each test means the next one starts against a new server.
        server.shutdown()
    }

    private fun repository() = PictureRepositoryImpl(
        context,
        retrofit,
        HomePageInfoMapper(BannerDataMapper(), CategoryConverter(PictureMapper2())),
        PictureMapper2(),
    )

    @Test
    fun aPictureUnlockedByAnAdStaysUnlocked() = runBlocking {
        // Takes the fourth picture of the first category; a separate repository instance then
        // marks it rewarded.
        val locked = (repository().loadHomePage() as Result.Success).value.categories[0].pictures[3]
        repository().markRewarded(locked.id)

        // Null page index and size ask for category "1" without naming a page.
        val again = (repository().loadPictures("1", null, null) as Result.Success).value
        assertTrue(again.first { it.id == locked.id }.isDownloaded)
        assertTrue(repository().hasFeature(locked.id))
    }

    @Test
    fun anUnknownCategoryIsAFailureWithTheGenericMessage() = runBlocking {
        // Category "99" makes the load fail, and the failure carries the app's generic error
        // string as its message.
        val result = repository().loadPictures("99", 1, 20)

        assertEquals(context.getString(R.string.error_generic), (result as Result.Failure).exception.message)
    }
}
