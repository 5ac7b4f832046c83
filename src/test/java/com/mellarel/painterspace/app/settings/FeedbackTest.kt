/*
 * Fills in and sends the feedback form, reached either from the settings list of a started
 * MainActivity or by launching FeedbackActivity directly. It checks the character counter, whether
 * submit is enabled, the toasts, and the cleared field. Results are read from ShadowToast after
 * AppHost.runUntil lets the send finish. The failure case stops the server before launching, so
 * the send has nothing to reach.
 */
package com.mellarel.painterspace.app.settings

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.FeedbackActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.openSettings
import unnamed.shownScreen

/**
 * Feedback of at most 110 characters is sent with the contact to the server and
 * confirmed; longer text cannot be sent, a second send within 2 s is refused, a failed send shows
 * the error.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun setUp() {
        // Moves the clock 10 s forward before each test, well past the 2 s the screen enforces
        // between sends.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
    }

    /** The feedback screen as the save screen's rate prompt opens it. */
    private fun launch() = Robolectric.buildActivity(
        FeedbackActivity::class.java, Intent(AppHost.context, FeedbackActivity::class.java)
    ).setup().get().also { AppHost.runUntil(Duration.ofMillis(200)) }

    @Test
    fun feedbackFromTheSettingsIsSentAndConfirmed() {
        val main = AppHost.startHome()
        openSettings(main).requireView().findViewById<SettingsEntryView>(R.id.entryFeedback).performClick()
        AppHost.runUntil { shownScreen(main) is FeedbackFragment }
        val feedback = shownScreen(main)!!.requireView()
        val submit = feedback.findViewById<TextView>(R.id.btnSubmit)
        // Submit starts disabled while the feedback field is empty.
        assertFalse(submit.isEnabled)

        feedback.findViewById<EditText>(R.id.editFeedback).setText("I like the sea pictures")
        feedback.findViewById<EditText>(R.id.editContact).setText("parent@mail.example")
        // The counter counts the feedback text only, 23 characters, not the contact.
        assertEquals("23/110", feedback.findViewById<TextView>(R.id.textFeedbackCount).text.toString())
        // Cleared so the wait below cannot match a toast from before the click.
        ShadowToast.reset()
        submit.performClick()
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() == "Thank you, your feedback was sent" }

        assertEquals("Thank you, your feedback was sent", ShadowToast.getTextOfLatestToast())
        // A successful send empties the feedback field.
        assertEquals("", feedback.findViewById<EditText>(R.id.editFeedback).text.toString())
    }

    @Test
    fun aSecondSendWithinTwoSecondsIsRefused() {
        val activity = launch()
        activity.findViewById<EditText>(R.id.editFeedback).setText("Hello")
        activity.findViewById<TextView>(R.id.btnSubmit).performClick()
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() != null }
        // The second send follows right after the first toast, well inside 2 s.
        activity.findViewById<EditText>(R.id.editFeedback).setText("Once more")
        activity.findViewById<TextView>(R.id.btnSubmit).performClick()
        AppHost.runUntil(Duration.ofMillis(200))

        assertEquals("Please wait a moment before sending again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textOverTheLimitCannotBeSent() {
        val activity = launch()
        // 111 characters, one over the limit.
        activity.findViewById<EditText>(R.id.editFeedback).setText("a".repeat(111))

        // The text is not cut at 110: the counter shows 111/110 and submit is disabled.
        assertEquals("111/110", activity.findViewById<TextView>(R.id.textFeedbackCount).text.toString())
        assertFalse(activity.findViewById<TextView>(R.id.btnSubmit).isEnabled)
    }

    @Test
    fun aFailedSendShowsTheError() {
        // Gets the server and then stops it, so the send made below fails.
        AppHost.server()
        AppHost.stopServer()
        val activity = launch()
        activity.findViewById<EditText>(R.id.editFeedback).setText("Hello")
        activity.findViewById<TextView>(R.id.btnSubmit).performClick()
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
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
