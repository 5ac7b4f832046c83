package com.mellarel.painterspace.app.settings

import android.widget.EditText
import android.widget.TextView
import com.mellarel.painterspace.host.AndroidKeyStoreStandIn
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer

/**
 * J22 through the app's own object graph: the feedback screen, injected by the application's
 * component, sends to the server stand-in and confirms.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackThroughAppTest {

    private lateinit var server: PainterSpaceServer

    @Before
    fun startServer() {
        server = AppHost.startServer()
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun feedbackScreenSendsThroughTheAppsGraph() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        AppHost.runUntil { true }
        activity.findViewById<EditText>(R.id.editFeedback).setText("More animals please")
        activity.findViewById<TextView>(R.id.btnSubmit).performClick()
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Thank you, your feedback was sent", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        /** The application's onCreate opens the encrypted preferences, so the key store comes first. */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
