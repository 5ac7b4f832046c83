package unnamed

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.mellarel.painterspace.data.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

/**
 * The home page (X1), the category pages (X2) and the sub-category pages (E35) against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeDataTest {

    private lateinit var server: PainterSpaceServer
    private lateinit var retrofit: retrofit2.Retrofit
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        retrofit = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun repository() = PictureRepositoryImpl(
        context,
        retrofit,
        HomePageInfoMapper(BannerDataMapper(), CategoryConverter(PictureMapper2())),
        PictureMapper2(),
    )

    @Test
    fun homePageHasBannersCardsAndCategoriesWithTheirLocks() = runBlocking {
        val page = (repository().loadHomePage() as Result.Success).value

        assertEquals(2, page.banners.size)
        assertEquals(2, page.sections.size)
        assertEquals(listOf("动物", "植物", "交通", "海洋"), page.categories.map { it.name })
        val pictures = page.categories[0].pictures
        assertEquals(6, pictures.size)
        // A guest may open the free pictures; the fourth one is for members.
        assertTrue(pictures[0].isDownloaded)
        assertFalse(pictures[3].isDownloaded)
    }

    @Test
    fun aPictureUnlockedByAnAdStaysUnlocked() = runBlocking {
        val locked = (repository().loadHomePage() as Result.Success).value.categories[0].pictures[3]
        repository().markRewarded(locked.id)

        val again = (repository().loadPictures("1", null, null) as Result.Success).value
        assertTrue(again.first { it.id == locked.id }.isDownloaded)
        assertTrue(repository().hasFeature(locked.id))
    }

    @Test
    fun anUnknownCategoryIsAFailureWithTheGenericMessage() = runBlocking {
        val result = repository().loadPictures("99", 1, 20)

        assertEquals(context.getString(R.string.error_generic), (result as Result.Failure).exception.message)
    }

    @Test
    fun subjectPageLoadsItsBannerAndPictures() = runBlocking {
        val viewModel = category2ViewModel()
        viewModel.loadCategory(2)
        val pagination = viewModel.paginationLiveData().value!!

        val pictures = withTimeout(10_000) { pagination.flow.first { it.isNotEmpty() } }
        assertEquals(8, pictures.size)
        assertEquals("植物 1", pictures[0].name)
        withTimeout(10_000) { pagination.state.first { it is PaginationEntity.State.Loaded } }
        assertNotNull(viewModel.filterLiveData().let { it.observeForever {}; it.value })
    }

    @Test
    fun anUnknownSubjectEndsInTheFailedState() = runBlocking {
        val viewModel = category2ViewModel()
        viewModel.loadCategory(99)
        val pagination = viewModel.paginationLiveData().value!!

        // Collecting the pictures starts the first load.
        pagination.entitiesLiveData.observeForever {}
        val state = withTimeout(10_000) { pagination.state.first { it is PaginationEntity.State.Failed } }
        assertTrue(state is PaginationEntity.State.Failed)
    }

    private fun category2ViewModel() = Category2ViewModel(
        PictureCategoryRepository(
            retrofit.create(PictureCategoryApi::class.java),
            PictureMapper2(),
            PrefsUtils.getPreferences(context),
        ),
        Dispatchers.IO,
    )
}
