/*
 * Drives the home screen under Robolectric: each test starts the app with AppHost.startHome, reads
 * what the navigation host's current page shows, and uses AppHost.runUntil to let loads and
 * navigation settle before asserting. The private extensions reach the NavHostFragment, its
 * primary page and the current destination id. homeGrid waits first for the category pager's
 * adapter and then for a child page whose grid has picture cells, so tests that tap cells go
 * through it. The class hooks call AppHost.pointAtServer before any test and AppHost.stopServer
 * after all of them.
 */
package com.mellarel.painterspace.app.list

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The home screen from the app's start: banners, category tabs and their picture grids,
 * the draw and avatar cards, the VIP button, the sub-category page.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * The unchecked cast fails if R.id.nav_host holds no NavHostFragment.
     */
    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /**
     * The navigation library makes the shown destination the primary fragment; the !! fails the
     * test at once when there is none.
     */
    private fun MainActivity.page(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

    /**
     * Null when the controller has no current destination; otherwise it is the id that tests
     * compare with R.id values.
     */
    private fun MainActivity.destination(): Int? = navHost().navController.currentDestination?.id

    /** The picture cells of the grid [list] shows. */
    private fun cells(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.download_icon) != null }

    /**
     * The grid lives in a child page that the pager creates, so the wait has two stages: first the
     * pager's adapter, then any child fragment whose R.id.j0 list has at least one picture cell.
     * It returns the list of the first resumed child, and first throws NoSuchElementException if
     * no child is resumed.
     */
    private fun homeGrid(main: MainActivity): RecyclerView {
        val home = main.page()
        val pager = home.requireView().findViewById<ViewPager>(R.id.H0)
        AppHost.runUntil { pager.adapter != null }
        AppHost.runUntil {
            home.childFragmentManager.fragments.any { it.view?.findViewById<RecyclerView>(R.id.j0)?.let(::cells)?.isNotEmpty() == true }
        }
        return home.childFragmentManager.fragments.first { it.isResumed }.requireView().findViewById(R.id.j0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsBannersTabsGridsAndCards() {
        val main = AppHost.startHome()
        val home = main.page() as MainFragment
        val view = home.requireView()

        // The banners fill asynchronously, so the wait comes before the exact count is asserted; a
        // null adapter counts as 0 and keeps the wait going.
        AppHost.runUntil { (view.findViewById<ViewPager2>(R.id.c0).adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, view.findViewById<ViewPager2>(R.id.c0).adapter!!.itemCount)
        val tabs = view.findViewById<RecyclerView>(R.id.d0)
        assertEquals(4, tabs.adapter!!.itemCount)
        val grid = homeGrid(main)
        assertEquals(6, grid.adapter!!.itemCount)
        // Each cell shows its picture.
        val shown = { cells(grid).all { it.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable } }
        // The same lambda is both the wait condition and the assertion, so the test fails here if
        // any cell's picture never becomes a bitmap.
        AppHost.runUntil(done = shown)
        assertTrue(shown())

        // The second tab shows the second category.
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A fixed two-second run lets the page change from the tab click finish, so that tab
        // position 1 matches pager index 1.
        AppHost.runUntil(Duration.ofSeconds(2))
        assertEquals(1, view.findViewById<ViewPager>(R.id.H0).currentItem)

        // The avatar card opens the avatar editor (no ad to show here).
        view.findViewById<View>(R.id.o).performClick()
        // nextScreen gives the intent of the next started activity, which is read for its
        // component and its subjectId extra.
        val avatar = AppHost.nextScreen(main)!!
        assertEquals("com.mellarel.painterspace.app.avatar.AvatarActivity", avatar.component?.className)
        assertEquals(1L, avatar.getLongExtra("subjectId", 0))

        // The VIP button is offered to a user who is not VIP.
        AppHost.runUntil { view.findViewById<View>(R.id.J) != null }
        view.findViewById<View>(R.id.J).performClick()
        // The VIP screen is started for a result; from_position records the entry point, banner
        // here and template from the grid.
        val vip = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.mellarel.painterspace.app.settings.VipActivity", vip.intent.component?.className)
        assertEquals("banner", vip.intent.getStringExtra("from_position"))

        // The draw card opens the studio.
        view.findViewById<View>(R.id.p).performClick()
        // The draw card navigates inside the same host instead of starting an activity, so the
        // check is on the destination id.
        AppHost.runUntil(Duration.ofSeconds(1))
        assertEquals(R.id.s, main.destination())
    }

    @Test
    fun aFreePictureOpensForColouringAndALockedOneOffersMembership() {
        val main = AppHost.startHome()
        val grid = homeGrid(main)

        // Scrolling to the end asks for the next page; the category has no more pictures.
        grid.scrollToPosition(5)
        // After the scroll to the last of the six cells, the two-second run gives the next-page
        // request time to return; the count stays at 6.
        AppHost.runUntil(Duration.ofSeconds(2))
        assertEquals(6, grid.adapter!!.itemCount)

        // The fourth picture is for members; a guest with no ad to watch is offered membership.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Position 3 is the fourth cell; its click starts the VIP screen with from_position
        // template.
        val vip = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.mellarel.painterspace.app.settings.VipActivity", vip.intent.component?.className)
        assertEquals("template", vip.intent.getStringExtra("from_position"))
        AppHost.nextScreen(main)

        grid.scrollToPosition(0)
        // The scroll back and the one-second run lay out position 0 again, so its view holder is
        // not null when it is tapped.
        AppHost.runUntil(Duration.ofSeconds(1))
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Peeking leaves the launch queued for nextScreen to read; picture_id arrives as a String.
        AppHost.runUntil { shadowOf(main).peekNextStartedActivity() != null }
        val editor = AppHost.nextScreen(main)!!
        assertEquals("com.mellarel.painterspace.app.picture.PictureActivity", editor.component?.className)
        assertEquals("101", editor.getStringExtra("picture_id"))
    }

    @Test
    fun aSubCategoryBannerOpensItsPageWhosePicturesOpenForColouring() {
        val main = AppHost.startHome()
        val banners = main.page().requireView().findViewById<ViewPager2>(R.id.c0)
        AppHost.runUntil { (banners.adapter?.itemCount ?: 0) == 2 }
        // Jumps to the second banner without animation; the one-second run then settles the pager
        // before its row is tapped.
        banners.setCurrentItem(1, false)
        AppHost.runUntil(Duration.ofSeconds(1))
        (banners.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.runUntil(Duration.ofSeconds(1))
        assertEquals(R.id.r, main.destination())

        val list = main.page().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Uses the same download_icon filter as the home grid and waits for at least four picture
        // cells.
        AppHost.runUntil { cells(list).size >= 4 }
        cells(list)[0].performClick()
        AppHost.runUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("201", AppHost.nextScreen(main)!!.getStringExtra("picture_id"))

        // Back pops the sub-category page and returns to R.id.exploreFragment.
        main.page().requireView().findViewById<View>(R.id.back_button).performClick()
        AppHost.runUntil(Duration.ofSeconds(1))
        assertEquals(R.id.exploreFragment, main.destination())
    }

    @Test
    fun anUnknownSubCategoryShowsTheErrorAndATapRetries() {
        val main = AppHost.startHome()
        // Navigates straight to the sub-category page with id 99, skipping the banner.
        main.navHost().navController.navigate(R.id.r, Category2Fragment.createArguments(99))
        AppHost.runUntil(Duration.ofSeconds(1))

        val error = main.page().requireView().findViewById<View>(R.id.view)
        // The error view becomes visible only after the load fails, so it is awaited; isShown also
        // requires every ancestor to be visible.
        AppHost.runUntil { error.visibility == View.VISIBLE }
        assertTrue(error.isShown)
        // The retry is checked through the click listener on the state layout, without tapping it.
        assertTrue(main.page().requireView().findViewById<View>(R.id.state_layout).hasOnClickListeners())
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
