/*
 * Builds the app's AvatarRepoImpl over a new database, a private preferences file and Retrofit
 * pointed at a server started per test. It then exercises the repository through the view model,
 * use cases and view the avatar screens use. Paged results are awaited by observing the LiveData
 * and idling the main looper until something loads, since the loading happens off the main thread.
 * The editor tests depend on order: DetailUseCase fetches the presets first, and that stores the
 * part info AvatarStore later needs to fetch and open each part's zip.
 */
package unnamed

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.mellarel.painterspace.data.db.PainterSpaceDatabase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer
import com.mellarel.painterspace.app.avatar.AvatarDecorationView
import java.io.File

/**
 * The avatar list and the editor's data through the app's repository, its tables and
 * the server stand-in: subjects paged into their table, presets, dress-up categories paged per
 * subject, and a part's zip opened with the password from its stored info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarRepositoryTest {

    /**
     * The lateinit fields are rebuilt in setUp before every test and released in tearDown.
     */
    private lateinit var server: PainterSpaceServer
    private lateinit var database: PainterSpaceDatabase
    private lateinit var repository: AvatarRepoImpl
    /**
     * Read fresh on each access because each test gets its own application instance.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        val retrofit = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
        database = PainterSpaceDatabase.create(context)
        repository = AvatarRepoImpl(
            context, PagingConfig(10), database,
            context.getSharedPreferences("avatar_test", Context.MODE_PRIVATE), retrofit,
            AvatarCategoryMapper(), AvatarPresetMapper(), AvatarDecorationCategoryMapper(),
        )
    }

    @After
    fun tearDown() {
        database.close()
        server.shutdown()
    }

    /**
     * Polls up to 200 times, 25 ms apart, so about 5 s plus idle time. Returns the first PagedList
     * with at least one loaded item.
     */
    private fun <T : Any> LiveData<PagedList<T>>.awaitLoaded(): PagedList<T> {
        var list: PagedList<T>? = null
        // The test runs on the main thread, and idling the main looper delivers the values posted
        // to this observer. The observer is not removed afterwards.
        observeForever { list = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A list with loadedCount 0 holds nothing yet, so the loop keeps waiting instead of
            // returning it.
            list?.takeIf { it.loadedCount > 0 }?.let { return it }
            Thread.sleep(25)
        }
        // Once every attempt has passed with nothing loaded, the test fails with
        // IllegalStateException.
        error("nothing loaded")
    }

    @Test
    fun theAvatarListPagesTheSubjectsIntoTheirTable() {
        // The subjects go through the same view model and state factory the avatar screen uses.
        // The two names are expected in the server's page order.
        val viewModel = StateViewModel(AvatarCategoryStateFactory(repository))
        val subjects = viewModel.state.pagedList.awaitLoaded()
        assertEquals(listOf("小女孩", "小男孩"), subjects.map { it.name })
    }

    @Test
    fun theEditorGetsPresetsCategoriesAndPartImages() {
        // The cast fails the test with ClassCastException if DetailUseCase returns anything but
        // Result.Success.
        val presets = runBlocking { DetailUseCase(repository)(1L) as Result.Success }.value
        assertEquals(5, presets.initialDecorations.size)

        // MainScope runs the paging on the main dispatcher and is not cancelled here. The size is
        // the count the paged list reports, seven here.
        val categories = PagingUseCase(repository)(kotlinx.coroutines.MainScope(), 1L).pagedList.awaitLoaded()
        assertEquals(7, categories.size)

        // The part's info was stored with the presets, so its zip downloads and opens.
        val image = runBlocking { AvatarStore(repository).loadZipImage(presets.initialDecorations[0]) }
        // The ZipImage's path must name an existing file on disk.
        assertTrue(File((image as Result.Success).value.path).isFile)
    }

    @Test
    fun theDecorationViewShowsThePresetPartsFromTheirZips() {
        val presets = runBlocking { DetailUseCase(repository)(1L) as Result.Success }.value
        // Built with no attributes. AvatarStore supplies the zip images, and the callback only
        // records that the layers were updated.
        val view = AvatarDecorationView(context, null)
        view.getAvatarZipImage = AvatarStore(repository)
        var updated = false
        view.callback = object : AvatarDecorationView.Callback {
            override fun onDecorationsUpdated() {
                updated = true
            }

            override fun onDecorationLoaded(decoration: AvatarItem, zipImage: ZipImage) = Unit

            override fun onDecorationRemoved(decoration: AvatarItem) = Unit
        }

        // Parts load asynchronously. The loop idles the main looper up to 400 times at 25 ms,
        // about 10 s. Once updated is set, the remaining iterations do nothing, because
        // return@repeat ends only the current one.
        view.updateDecorations(presets.initialDecorations)
        repeat(400) {
            if (updated) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        // If the wait runs out before the callback fires, the test fails here.
        assertTrue(updated)
        // One image view a layer, each with its part's image.
        assertEquals(presets.initialDecorations.size, view.childCount)
        // Every child must be an ImageView, or the cast fails. A null drawable means that layer's
        // image never arrived.
        assertTrue((0 until view.childCount).all { (view.getChildAt(it) as android.widget.ImageView).drawable != null })
    }
}
