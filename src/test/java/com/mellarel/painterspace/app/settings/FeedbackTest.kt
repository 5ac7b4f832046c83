package com.mellarel.painterspace.app.settings

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.mellarel.painterspace.ui.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer
import java.time.Duration
import unnamed.FeedbackRepositoryImpl
import unnamed.FeedbackViewModel
import unnamed.SendContactFormUseCase
import unnamed.UserAreaTestApp
import unnamed.idleUntil
import unnamed.testDispatchingInjector
import unnamed.testRetrofit
import unnamed.viewModelFactory

/**
 * J22: feedback of at most 110 characters is sent with the contact to the server (E25) and
 * confirmed; longer text cannot be sent, a second send within 2 s is refused, a failed send shows
 * the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserAreaTestApp::class)
class FeedbackTest {

    private val server = PainterSpaceServer().start()

    private val app get() = RuntimeEnvironment.getApplication() as UserAreaTestApp

    @Before
    fun setUp() {
        app.inject = { target ->
            when (target) {
                is FeedbackActivity -> target.injector = testDispatchingInjector(app, FeedbackFragment::class.java)
                is FeedbackFragment -> {
                    target.version = "1.0.4"
                    target.viewModelFactory = viewModelFactory {
                        FeedbackViewModel(SendContactFormUseCase(kotlinx.coroutines.Dispatchers.IO, FeedbackRepositoryImpl(app, testRetrofit(server))))
                    }
                }
            }
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().also { idle() }

    @Test
    fun sendsTheFeedbackAndConfirms() {
        val activity = launch()
        val submit = activity.findViewById<TextView>(R.id.btnSubmit)
        assertFalse(submit.isEnabled)

        activity.findViewById<EditText>(R.id.editFeedback).setText("I like the sea pictures")
        activity.findViewById<EditText>(R.id.editContact).setText("parent@mail.example")
        assertEquals("23/110", activity.findViewById<TextView>(R.id.textFeedbackCount).text.toString())
        assertTrue(submit.isEnabled)

        submit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thank you, your feedback was sent", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.findViewById<EditText>(R.id.editFeedback).text.toString())

        activity.findViewById<EditText>(R.id.editFeedback).setText("Once more")
        submit.performClick()
        idle()
        assertEquals("Please wait a moment before sending again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textOverTheLimitCannotBeSent() {
        val activity = launch()
        activity.findViewById<EditText>(R.id.editFeedback).setText("a".repeat(111))

        assertEquals("111/110", activity.findViewById<TextView>(R.id.textFeedbackCount).text.toString())
        assertFalse(activity.findViewById<TextView>(R.id.btnSubmit).isEnabled)
    }

    @Test
    fun aFailedSendShowsTheError() {
        val activity = launch()
        server.shutdown()
        activity.findViewById<EditText>(R.id.editFeedback).setText("Hello")
        activity.findViewById<TextView>(R.id.btnSubmit).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
    }
}
