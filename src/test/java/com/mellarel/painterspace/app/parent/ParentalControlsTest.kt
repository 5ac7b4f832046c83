/*
 * Exercises ParentalControlsActivity on Robolectric. Each test starts from forgotten encrypted
 * preferences, builds the activity, clicks its action button and types into the password field. It
 * then reads AppPreferences to see whether a password was stored, kept or cleared. Typing is a
 * setText followed by a short idle, with no key events, so the screen reacts to text changes
 * alone. The first test reaches the screen with the intent returned by
 * IdentityVerificationTest.verify; the others use ParentalControlsActivity.createIntent. AppHost's
 * server is pointed at once before the class and stopped after it.
 */
package com.mellarel.painterspace.app.parent

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mellarel.painterspace.host.AppHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import unnamed.forgetEncryptedPreferences
import unnamed.signedInHome

/**
 * A minor's real-name record leads to the parental controls, where the password is set by
 * typing four digits twice; it is checked and cleared by typing it once, kept in the encrypted
 * preferences; a wrong entry is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalControlsTest {

    /**
     * Runs before every test, so the tests that expect no stored password are not affected by one
     * saved earlier.
     */
    @Before
    fun setUp() = forgetEncryptedPreferences()

    private val context get() = AppHost.context

    /**
     * Builds the activity through setup(), which drives it to resumed, then idles so its first
     * layout and posted work have run before any lookup.
     */
    private fun launch(): Activity = Robolectric.buildActivity(
        ParentalControlsActivity::class.java, ParentalControlsActivity.createIntent(context)
    ).setup().get().also { idle() }

    /**
     * A fixed 100 ms run of AppHost.runUntil, used after each click or typed text before views or
     * preferences are read.
     */
    private fun idle() = AppHost.runUntil(java.time.Duration.ofMillis(100))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * All four characters arrive in one setText, so the screen sees a complete entry at once
     * rather than digit by digit.
     */
    private fun Activity.type(password: String) {
        findViewById<EditText>(R.id.passwordInput).setText(password)
        idle()
    }

    @Test
    fun aMinorSetsTheParentalPasswordByTypingItTwice() {
        val main = signedInHome()
        // The intent returned by verify is the one the real-name screen started after the record
        // was sent, so the activity is opened as it would be from that form.
        val minor = IdentityVerificationTest.verify(main, "Xiao Ming", "11010120150307123X")
        val activity = Robolectric.buildActivity(ParentalControlsActivity::class.java, minor).setup().get()
        idle()
        assertEquals("Parental controls", activity.text(R.id.titleView))
        // With no stored password, the action button offers to set one.
        assertEquals("Set a parental password", activity.text(R.id.actionButton))

        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        assertEquals("Enter a 4-digit password", activity.text(R.id.titleText))
        activity.type("1234")
        assertEquals("Enter the password again", activity.text(R.id.titleText))
        // A second entry equal to the first stores the password, and the button switches to
        // turning controls off.
        activity.type("1234")

        assertEquals("1234", AppPreferences.getParentalPassword(context))
        assertEquals("Turn off parental controls", activity.text(R.id.actionButton))
    }

    @Test
    fun aSecondEntryThatDiffersIsRefused() {
        val activity = launch()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        activity.type("1234")
        // 4321 differs from 1234, so nothing is stored and the field is emptied for a new attempt.
        activity.type("4321")

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertNull(AppPreferences.getParentalPassword(context))
        assertEquals("", activity.text(R.id.passwordInput))
    }

    @Test
    fun theRightPasswordClearsItAndReportsOk() {
        // With a password already stored, the same button leads to checking it instead of setting
        // a new one.
        AppPreferences.setParentalPassword(context, "2580")
        val activity = launch()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()

        // A wrong entry leaves the stored 2580 untouched.
        activity.type("0000")
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertEquals("2580", AppPreferences.getParentalPassword(context))

        activity.type("2580")
        assertNull(AppPreferences.getParentalPassword(context))
        // Only the result code is checked here: a correct entry clears the password and reports
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun forgottenPasswordOpensTheHelpPage() {
        AppPreferences.setParentalPassword(context, "2580")
        val activity = launch()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        activity.findViewById<TextView>(R.id.forgotPasswordText).performClick()
        idle()

        assertEquals("Find the password", activity.text(R.id.titleView))
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The exact URL is compared, so any change to the help page address fails this test.
        assertEquals("https://app.example/young-find-password.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun onlyFourDigitsMakeAPassword() {
        assertTrue(AppPreferences.isValidPassword("0123"))
        assertFalse(AppPreferences.isValidPassword("123"))
        assertFalse(AppPreferences.isValidPassword("12a4"))
        // "12345" fails isValidPassword, so the setter stores nothing and the getter still gives
        // null.
        AppPreferences.setParentalPassword(context, "12345")
        assertNull(AppPreferences.getParentalPassword(context))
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
