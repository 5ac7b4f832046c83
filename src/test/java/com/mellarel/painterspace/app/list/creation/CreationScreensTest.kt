package com.mellarel.painterspace.app.list.creation

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment
import com.mellarel.painterspace.app.list.creation.topic.TopicFragment
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        activity = AppHost.startHome()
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
