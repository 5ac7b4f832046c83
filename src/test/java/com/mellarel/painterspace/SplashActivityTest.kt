/*
 * Drives the splash screen through three launch branches under Robolectric: agreeing to the
 * privacy policy, declining it, and a launcher copy that is not the task root. Each test launches
 * the splash and, where a dialog appears, answers it and lets seven seconds of clock run. It then
 * checks the next started screen, whether the splash is finishing, and the preferences the start
 * left behind. The companion points the app at the server before the class runs and stops it
 * afterwards.
 */
package com.mellarel.painterspace

import com.mellarel.painterspace.host.AppHost
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AvatarGlobals

/**
 * The app launched from the launcher, and the branches the splash screen rests on.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun startServer() {
        // Runs before each test, so every launch has a server to answer the app's start requests.
        AppHost.server()
    }

    @Test
    fun launchOpensMainScreenAfterPrivacyConsentAndCountdown() {
        val splash = AppHost.launchSplash()
        AppHost.answerPrivacy(agree = true)
        // The seven seconds let the splash countdown run out before the next screen is read.
        AppHost.wait(Duration.ofSeconds(7))

        val next = AppHost.nextScreen(splash.get())
        assertEquals("com.mellarel.painterspace.ui.MainActivity", next?.component?.className)
        assertTrue(splash.get().isFinishing)
        assertTrue(AvatarGlobals.loadingFlag.get())
        val prefs = AppHost.preferences
        assertTrue(prefs.getBoolean("pp_tos_dialog_shown", false))
        assertTrue(prefs.getBoolean("enable_umeng", false))
        // The default here is true, so this passes only if the start wrote false for this key.
        assertFalse(prefs.getBoolean("enable_umeng_for_old_users", true))
        assertTrue(prefs.getBoolean("has_first_launch_config_requested", false))
        // The `!!` fails the test if no launch page was stored, which means the launch page
        // request succeeded.
        assertTrue(prefs.getString("launch_page", null)!!.contains("launchPageId"))
    }

    @Test
    fun declinedPrivacyClosesTheApp() {
        val splash = AppHost.launchSplash()
        AppHost.answerPrivacy(agree = false)
        AppHost.wait(Duration.ofSeconds(7))

        assertTrue(splash.get().isFinishing)
        assertNull(AppHost.nextScreen(splash.get()))
        // The default is false, so this passes both when the key was never written and when it was
        // written false.
        assertFalse(AppHost.preferences.getBoolean("enable_umeng", false))
    }

    @Test
    fun launcherIntentOnTaskNotRootClosesThisCopy() {
        // This branch closes the splash during setup, so no dialog is answered and no wait is
        // needed.
        val splash = AppHost.launchSplash(taskRoot = false)

        assertTrue(splash.get().isFinishing)
        assertNull(AppHost.nextScreen(splash.get()))
        assertNull(AppHost.privacyDialog())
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
