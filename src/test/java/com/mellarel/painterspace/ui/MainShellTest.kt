/*
 * Drives MainActivity through AppHost against the server that AppHost starts. The tests check the
 * VIP offer and content visibility at start, the bottom bar's navigation between two destinations,
 * and how a VIP result leads through login to the picture screen. Each test starts from the
 * launcher via startMain or startHome, so AppHost handles the server, the shared folders and the
 * privacy answer. The companion's class hooks reserve the port before Robolectric creates the app
 * and stop the server afterwards. Results from other screens are fed in with receiveResult instead
 * of running those screens.
 */
package com.mellarel.painterspace.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.mellarel.painterspace.host.AppHost
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MainViewModel

/**
 * The main screen from the app's start: the VIP offer over hidden content, the bottom bar's
 * tabs, and the VIP and login results it acts on.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * Both helpers read live state from the activity. destination() is null until the nav graph
     * has a current destination, and the cast fails if nav_host holds no NavHostFragment.
     */
    private fun MainActivity.content(): View = findViewById(R.id.layoutContent)

    private fun MainActivity.destination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun theStartOffersVipOverHiddenContentThenShowsHome() {
        // Storage permissions are granted before the app starts, so the whole start runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = AppHost.startMain()

        // startMain does not consume the offer, so nextScreen here returns the intent MainActivity
        // started. The !! fails the test if nothing was started.
        val offer = AppHost.nextScreen(main)!!
        assertEquals("com.mellarel.painterspace.app.settings.VipActivity", offer.component?.className)
        assertEquals("cover", offer.getStringExtra("from_position"))
        // Any visibility other than VISIBLE passes, so both GONE and INVISIBLE count as hidden
        // while the offer is open.
        assertFalse(main.content().visibility == View.VISIBLE)

        // The VIP activity is built from the offer's own intent. leaveVipOffer's back press and
        // leave tap then produce the result MainActivity receives when the offer closes.
        AppHost.leaveVipOffer(main, offer, org.robolectric.Robolectric.buildActivity(
            Class.forName(offer.component!!.className) as Class<Activity>, offer).setup().get())
        // Declining the offer must reveal the content and leave the nav graph on the explore
        // destination.
        assertTrue(main.content().visibility == View.VISIBLE)
        assertEquals(R.id.exploreFragment, main.destination())
        // Waits, for up to runUntil's default ten seconds, until the view model shared with the
        // activity holds a non-empty category list.
        AppHost.runUntil { ViewModelProvider(main)[MainViewModel::class.java].categories.value?.isNotEmpty() == true }
    }

    @Test
    fun theBottomBarSwitchesBetweenHomeAndCreation() {
        // startHome has already declined the VIP offer, so the bottom bar is reachable.
        val main = AppHost.startHome()

        // Each tap is followed by a short looper run so the navigation commits before the
        // destination and the selected label are read.
        main.findViewById<View>(R.id.btnSharingGroup).performClick()
        AppHost.runUntil(Duration.ofSeconds(2))
        assertEquals(R.id.sharingGroupFragment, main.destination())
        assertTrue(main.findViewById<View>(R.id.labelSharingGroup).isSelected)

        main.findViewById<View>(R.id.btnExplore).performClick()
        AppHost.runUntil(Duration.ofSeconds(2))
        assertEquals(R.id.exploreFragment, main.destination())
        assertTrue(main.findViewById<View>(R.id.labelExplore).isSelected)
    }

    @Test
    fun aVipResultWithoutLoginAsksForLoginThenOpensThePicture() {
        val main = AppHost.startHome()
        // ViewModelProvider(main) returns the activity's existing MainViewModel, so these ids come
        // from the data the screen loaded from the server.
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        AppHost.runUntil { viewModel.categories.value?.isNotEmpty() == true }
        val category = viewModel.categories.value!!.first().id
        AppHost.runUntil { viewModel.getPictures(category).value?.isNotEmpty() == true }
        val picture = viewModel.getPictures(category).value!!.first().id

        // Delivers a RESULT_OK VIP result for this picture with logged_in false. Only the
        // component's class name ties it to the VIP screen.
        shadowOf(main).receiveResult(
            Intent().setClassName(main, "com.mellarel.painterspace.app.settings.VipActivity"),
            Activity.RESULT_OK,
            Intent().putExtra("picture_id", picture).putExtra("logged_in", false)
        )
        AppHost.runUntil(Duration.ofSeconds(1))
        // The dialog raised by that result is dismissed without tapping a button. After that,
        // AuthActivity must have been started for result with request code 201.
        ShadowDialog.getLatestDialog().dismiss()
        AppHost.runUntil(Duration.ofSeconds(1))
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.mellarel.painterspace.app.third.AuthActivity", login.intent.component?.className)
        assertEquals(201, login.requestCode)

        // A successful login result with no data is fed back under the login intent.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null)
        // nextStartedActivity consumes a start, so this drains any start recorded before the login
        // result. The next read then sees only the screen opened after login.
        AppHost.nextScreen(main)
        // peek leaves the start in place, so nextScreen on the next line consumes it.
        AppHost.runUntil { shadowOf(main).peekNextStartedActivity() != null }
        val editor = AppHost.nextScreen(main)
        assertNotNull(editor)
        assertEquals("com.mellarel.painterspace.app.picture.PictureActivity", editor!!.component?.className)
        // The editor must receive the same picture id that went in with the VIP result.
        assertEquals(picture, editor.getStringExtra("picture_id"))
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
