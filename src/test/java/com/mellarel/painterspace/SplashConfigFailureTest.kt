package com.mellarel.painterspace

import com.mellarel.painterspace.host.AndroidKeyStoreStandIn
import com.mellarel.painterspace.host.AppHost
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start when the server cannot be reached: the global config and launch page requests fail, and the
 * splash screen still goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashConfigFailureTest {

    @Test
    fun failingConfigRequestStillOpensMainScreen() {
        val splash = AppHost.launchSplash()
        AppHost.answerPrivacy(agree = true)
        AppHost.wait(Duration.ofSeconds(7))

        assertEquals(
            "com.mellarel.painterspace.ui.MainActivity",
            AppHost.nextScreen(splash.get())?.component?.className
        )
        assertNull(AppHost.preferences.getString("launch_page", null))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtClosedPort() {
            AndroidKeyStoreStandIn.install()
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("painterspace.baseUrl", "http://127.0.0.1:$port/v1/")
        }
    }
}
