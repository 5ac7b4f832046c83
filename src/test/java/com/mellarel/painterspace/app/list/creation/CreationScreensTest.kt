package com.mellarel.painterspace.app.list.creation

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment
import com.mellarel.painterspace.app.list.creation.topic.TopicFragment
import com.mellarel.painterspace.host.AndroidKeyStoreStandIn
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.PainterSpaceServer

@RunWith(RobolectricTestRunner::class)
class CreationScreensTest {

    private lateinit var activity: MainActivity

    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun list(id: Int): RecyclerView = current()!!.requireView().findViewById<RecyclerView>(id).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    private fun openCreationTab() {
        AppHost.preferences.edit().putBoolean("pp_tos_dialog_shown", true).putBoolean("enable_umeng", true).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.runUntil { current() != null }
        activity.findViewById<android.view.View>(R.id.btnSharingGroup).performClick()
        AppHost.runUntil { current() is CreationFragment && (list(R.id.recyclerView).adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun topicsOpenFromTheCreationTab() {
        openCreationTab()
        list(R.id.recyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppHost.runUntil { current() is TopicFragment && (list(R.id.recycler_view).adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, list(R.id.recycler_view).adapter!!.itemCount)
        list(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.runUntil { (current() as? TopicDetailFragment)?.view?.findViewById<TextView>(R.id.tv_topic_name)?.text?.isNotEmpty() == true }
        assertEquals("我的宠物", current()!!.requireView().findViewById<TextView>(R.id.tv_topic_name).text.toString())
    }

    private lateinit var server: PainterSpaceServer

    @Before
    fun startServer() {
        server = AppHost.startServer()
    }

    @After
    fun stopServer() = server.shutdown()

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
