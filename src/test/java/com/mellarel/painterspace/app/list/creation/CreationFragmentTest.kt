package com.mellarel.painterspace.app.list.creation

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.draw.DrawTestApp
import com.mellarel.painterspace.app.list.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PainterSpaceServer
import unnamed.PictureNavigator
import unnamed.RemotePicture

/**
 * J8: the creation hub lists the modules of endpoint draw/module; the drawing module opens the
 * studio destination.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DrawTestApp::class)
class CreationFragmentTest {
    private lateinit var server: PainterSpaceServer

    /** Hosts the hub as the main screen does: it is the PictureNavigator of its fragments. */
    class HostActivity : FragmentActivity(), PictureNavigator {
        override val requestCode: Int = 0
        override lateinit var container: ViewGroup
        override fun navigateTo(id: String?, picture: RemotePicture?) {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            container = FrameLayout(this).apply { id = android.R.id.content + 1 }
            setContentView(container)
        }
    }

    /** Records where the hub navigates. */
    @Navigator.Name("test")
    class RecordingNavigator : Navigator<NavDestination>() {
        val opened = mutableListOf<Int>()
        override fun createDestination() = NavDestination(this)
        override fun navigate(
            destination: NavDestination,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: Extras?
        ): NavDestination {
            opened += destination.id
            return destination
        }

        override fun popBackStack() = true
    }

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        (RuntimeEnvironment.getApplication() as DrawTestApp).baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun modulesListedAndDrawingOpensStudio() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = CreationFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(activity.container.id, fragment).commitNow()
        val recorder = RecordingNavigator()
        val controller = NavController(activity).apply {
            navigatorProvider.addNavigator(recorder)
            graph = createGraph(startDestination = R.id.k) {
                for (id in listOf(R.id.k, R.id.s, R.id.w, R.id.x)) {
                    addDestination(recorder.createDestination().also { it.id = id })
                }
            }
        }
        Navigation.setViewNavController(fragment.requireView(), controller)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The first module of the server is free drawing (jumpType 4).
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.s, recorder.opened.last())
    }
}
