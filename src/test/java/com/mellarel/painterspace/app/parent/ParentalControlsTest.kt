package com.mellarel.painterspace.app.parent

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import unnamed.UserAreaTestApp
import unnamed.usePlainEncryptedPreferences

/**
 * J30: the parental password is set by typing four digits twice, checked and cleared by typing it
 * once, kept in the encrypted preferences; a wrong entry is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserAreaTestApp::class)
class ParentalControlsTest {

    private val context get() = RuntimeEnvironment.getApplication() as UserAreaTestApp

    @Before
    fun setUp() {
        usePlainEncryptedPreferences(context)
    }

    private fun launch(): ActivityController<ParentalControlsActivity> =
        Robolectric.buildActivity(ParentalControlsActivity::class.java).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.type(password: String) {
        findViewById<EditText>(R.id.passwordInput).setText(password)
        idle()
    }

    @Test
    fun setsThePasswordByTypingItTwice() {
        val activity = launch().get()
        assertEquals("Parental controls", activity.text(R.id.titleView))
        assertEquals("Set a parental password", activity.text(R.id.actionButton))

        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        assertEquals("Enter a 4-digit password", activity.text(R.id.titleText))
        activity.type("1234")
        assertEquals("Enter the password again", activity.text(R.id.titleText))
        activity.type("1234")

        assertEquals("1234", AppPreferences.getParentalPassword(context))
        assertEquals("Turn off parental controls", activity.text(R.id.actionButton))
    }

    @Test
    fun aSecondEntryThatDiffersIsRefused() {
        val activity = launch().get()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        activity.type("1234")
        activity.type("4321")

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertNull(AppPreferences.getParentalPassword(context))
        assertEquals("", activity.text(R.id.passwordInput))
    }

    @Test
    fun theRightPasswordClearsItAndReportsOk() {
        AppPreferences.setParentalPassword(context, "2580")
        val controller = launch()
        val activity = controller.get()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()

        activity.type("0000")
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertEquals("2580", AppPreferences.getParentalPassword(context))

        activity.type("2580")
        assertNull(AppPreferences.getParentalPassword(context))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun forgottenPasswordOpensTheHelpPage() {
        AppPreferences.setParentalPassword(context, "2580")
        val activity = launch().get()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        activity.findViewById<TextView>(R.id.forgotPasswordText).performClick()
        idle()

        assertEquals("Find the password", activity.text(R.id.titleView))
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://app.example/young-find-password.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun onlyFourDigitsMakeAPassword() {
        assertTrue(AppPreferences.isValidPassword("0123"))
        assertFalse(AppPreferences.isValidPassword("123"))
        assertFalse(AppPreferences.isValidPassword("12a4"))
        AppPreferences.setParentalPassword(context, "12345")
        assertNull(AppPreferences.getParentalPassword(context))
    }
}
