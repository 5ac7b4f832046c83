package com.mellarel.painterspace.app.list.creation

import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.avatar.AvatarListFragment
import com.mellarel.painterspace.app.list.creation.CreationTab.current
import com.mellarel.painterspace.app.list.creation.CreationTab.list
import com.mellarel.painterspace.app.list.creation.gallery.GalleryFragment
import com.mellarel.painterspace.host.AppHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The creation tab lists the modules of endpoint draw/module; a module opens its screen, the
 * portrait module the avatar subjects.
 */
@RunWith(RobolectricTestRunner::class)
class CreationFragmentTest {

    @Test
    fun theHubListsTheModulesThatOpenTheGalleryAndTheAvatarList() {
        val main = CreationTab.open()
        assertEquals(4, main.current()!!.list(R.id.recyclerView)!!.adapter!!.itemCount)

        // The server's second module is the gallery (jumpType 5).
        CreationTab.tapRow(main, R.id.recyclerView, 1)

        assertTrue(main.current() is GalleryFragment)

        // Its fourth is the portrait module (jumpType 8), opening the avatar subjects by their link.
        main.onBackPressed()
        AppHost.runUntil { (main.current() as? CreationFragment)?.list(R.id.recyclerView)?.adapter?.itemCount == 4 }
        CreationTab.tapRow(main, R.id.recyclerView, 3)
        assertTrue(main.current() is AvatarListFragment)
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
