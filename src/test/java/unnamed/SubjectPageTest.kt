package unnamed

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.Category2Fragment
import com.mellarel.painterspace.app.list.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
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
 * The sub-category page (J5) on its screen, against the server stand-in: its pictures fill the
 * grid, an open picture goes to colouring, a locked one (no ad to show here) to the membership
 * page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubjectPageTest {

    /** Holds the page as the main screen does: it opens pictures and injects the page. */
    class HostActivity : FragmentActivity(), PictureNavigator, HasAndroidInjector {
        val opened = mutableListOf<RemotePicture?>()
        lateinit var factory: ViewModelProvider.Factory

        override val requestCode: Int get() = 0
        override val container: ViewGroup get() = findViewById(android.R.id.content)

        override fun navigateTo(id: String?, picture: RemotePicture?) {
            opened += picture
        }

        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            (fragment as Category2Fragment).viewModelFactory = factory
            fragment.selectionHelper = SelectionHelper(Navigator())
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.mellarel.painterspace.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    private lateinit var server: PainterSpaceServer

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun open(subjectId: Long): Pair<HostActivity, RecyclerView> {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get()
        val api = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(PictureCategoryApi::class.java)
        activity.factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = Category2ViewModel(
                PictureCategoryRepository(api, PictureMapper2(), PrefsUtils.getPreferences(activity)),
                Dispatchers.IO,
            ) as T
        }
        controller.setup()
        val fragment: Fragment = Category2Fragment().apply { arguments = Category2Fragment.createArguments(subjectId) }
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return activity to fragment.requireView().findViewById(R.id.recycler_view)
    }

    private fun cells(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<android.view.View>(R.id.download_icon) != null }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun picturesShowAndTheirTapsOpenColouringOrMembership() {
        val (activity, list) = open(1)
        waitFor { cells(list).size >= 4 }

        cells(list)[0].performClick()
        assertEquals("101", activity.opened.single()?.id)

        // The fourth picture is for members; a guest with no ad to watch is sent to membership.
        cells(list)[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.opened.size)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.mellarel.painterspace.app.settings.VipActivity", started.intent.component?.className)
        assertEquals(300, started.requestCode)
    }

    @Test
    fun anUnknownSubjectShowsTheErrorView() {
        val (activity, _) = open(99)
        val error = activity.findViewById<android.view.View>(R.id.view)

        waitFor { error.visibility == android.view.View.VISIBLE }
        assertTrue(error.isShown)
    }

    private companion object {
        const val CONTAINER = 0x7f0a7777
    }
}
