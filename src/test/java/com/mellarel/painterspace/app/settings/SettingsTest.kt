/*
 * Opens the settings from a started MainActivity through openSettings and checks each entry by the
 * screen it starts or shows. Started intents are read one at a time with AppHost.nextScreen, and
 * in-app screens with shownScreen. The version test runs in native graphics mode and scrolls the
 * list with dragUp's touch events before testing the row with AppHost.shownWhole.
 */
package com.mellarel.painterspace.app.settings

import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.mellarel.painterspace.host.AppHost
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.AppPreferences
import unnamed.ApiConfig
import unnamed.openSettings
import unnamed.shownScreen

/**
 * The settings from the Mine screen show the version, on the screen once scrolled to; rating
 * opens the app store and is remembered, sharing recommends the app by a share sheet, the user
 * agreement opens its page; "Coming soon" opens its screen, whose back button returns to the settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingsShowTheVersionRateAndShare() {
        val main = AppHost.startHome()
        val settings = openSettings(main).requireView()

        val version = settings.findViewById<TextView>(R.id.textVersion)
        // The version label can carry a prefix; only its end must match ApiConfig.VERSION_NAME.
        assertTrue(version.text.endsWith(ApiConfig.VERSION_NAME))
        // The version view's grandparent is the container that gets dragged.
        dragUp(version.parent.parent as View)
        assertNotNull(AppHost.shownWhole(version))
        settings.findViewById<SettingsEntryView>(R.id.entryRate).performClick()
        // The market intent can arrive wrapped in a chooser, in which case EXTRA_INTENT unwraps
        // it; the warning on the deprecated getter is suppressed.
        val market = AppHost.nextScreen(main)!!.let {
            @Suppress("DEPRECATION")
            if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it
        }
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market", market.data!!.scheme)
        // Rating is remembered as soon as the store is opened.
        assertTrue(AppPreferences.isRated(main))

        settings.findViewById<SettingsEntryView>(R.id.entryShare).performClick()
        assertEquals(Intent.ACTION_CHOOSER, AppHost.nextScreen(main)!!.action)

        settings.findViewById<SettingsEntryView>(R.id.entryUserAgreement).performClick()
        // The agreement screen receives its page in the url extra.
        assertEquals("https://app.example/user-agreement.html", AppHost.nextScreen(main)!!.getStringExtra("url"))
    }

    @Test
    fun comingSoonOpensItsScreenAndGoesBack() {
        val main = AppHost.startHome()
        openSettings(main).requireView().findViewById<SettingsEntryView>(R.id.entryComingSoon).performClick()
        AppHost.runUntil { shownScreen(main) is ComingSoonFragment }
        assertTrue(shownScreen(main) is ComingSoonFragment)

        // Uses the Coming soon screen's own back button, not system back.
        shownScreen(main)!!.requireView().findViewById<View>(R.id.btnBack).performClick()
        AppHost.runUntil { shownScreen(main) is SettingsFragment }
        assertTrue(shownScreen(main) is SettingsFragment)
    }

    /** Drags [view]'s content up, as a finger does from its bottom edge to its top. */
    private fun dragUp(view: View) {
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        val time = SystemClock.uptimeMillis()
        // Eleven points, from bottom - 1 up to top + 1, in steps of a tenth of height - 2: for a
        // rect from 100 to 600, y runs 599, 549.2, and so on to 101, each point 1 px inside the
        // rect.
        val steps = (0..10).map { shown.bottom - 1 - it * (shown.height() - 2) / 10f }
        steps.forEachIndexed { i, y ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                steps.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // All events share the down time and are spaced 30 ms apart, at the rect's horizontal
            // centre.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 30L * i, action, shown.exactCenterX(), y, 0))
        }
        // A second passes so the scroll can settle before the caller checks what is shown.
        AppHost.wait(Duration.ofSeconds(1))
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
