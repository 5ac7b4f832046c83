package unnamed

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

/**
 * The sub-category page's list (J5) as its fragment binds it: the picture grid with its state
 * views, fed by the subject's pages from the server stand-in (E35).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubjectListTest {

    private lateinit var server: PainterSpaceServer

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun showSubject(id: Long): Pair<Category2Binding, PictureGridAdapter> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.mellarel.painterspace.R.style.AppTheme)
        val binding = Category2Binding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val api = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(PictureCategoryApi::class.java)
        val viewModel = Category2ViewModel(
            PictureCategoryRepository(api, PictureMapper2(), PrefsUtils.getPreferences(activity)),
            Dispatchers.IO,
        )
        viewModel.loadCategory(id)
        val pagination = viewModel.paginationLiveData().value!!
        val adapter = PictureGridAdapter(pagination.load) {}
        val binder = ListStateBinder(binding.recyclerView, adapter)
        binding.recyclerView.adapter = binder.createConcatAdapter()
        binder.bind(
            viewLifecycleOwner = activity,
            stateViewData = pagination,
            stateViewSwipeRefreshLayout = binding.stateLayout.root,
            stateViewProgressBar = binding.stateLayout.progress,
            stateViewErrorTextView = binding.stateLayout.view,
        )
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        return binding to adapter
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun subjectPicturesFillTheGridAndTheStateViewGoes() {
        val (binding, adapter) = showSubject(3)

        waitFor { adapter.itemCount == 8 && binding.stateLayout.root.visibility == View.GONE }
        assertEquals(8, adapter.itemCount)
        assertEquals("交通 1", adapter.currentList[0].name)
        assertEquals(View.GONE, binding.stateLayout.root.visibility)
    }

    @Test
    fun anUnknownSubjectShowsTheErrorAndATapRetries() {
        val (binding, adapter) = showSubject(99)

        waitFor { binding.stateLayout.view.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.stateLayout.root.visibility)
        assertEquals(View.VISIBLE, binding.stateLayout.view.visibility)
        assertEquals(0, adapter.itemCount)
        assertTrue(binding.stateLayout.root.hasOnClickListeners())
    }
}
