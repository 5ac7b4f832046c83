package com.mellarel.painterspace.app.parent

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import unnamed.forgetEncryptedPreferences
import unnamed.IdNumberValidator
import unnamed.UserApi
import unnamed.appToken
import unnamed.navHost
import unnamed.shownScreen
import unnamed.signedInHome
import unnamed.testRetrofit

/**
 * The main screen's real-name destination (no entry in this checkout opens it, so the
 * tests navigate to it): a user without a record gets the form, a name and a checked ID number are
 * sent and the record is kept and shown masked; the record the server holds is loaded; an invalid number cannot be sent; a
 * refused send shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityVerificationTest {

    @Before
    fun setUp() = forgetEncryptedPreferences()

    @Test
    fun anAdultsRecordIsSentAndShownMasked() {
        val main = signedInHome()
        ShadowToast.reset()
        val screen = open(main)
        // The server holds no record yet: the lookup succeeds without one and the form stays.
        AppHost.runUntil { AppPreferences.isIdentityChecked(main) }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.inputGroup).visibility)
        fill(screen, "Li Hua", "110101199003074477")
        screen.findViewById<Button>(R.id.submitButton).performClick()
        AppHost.runUntil { AppPreferences.getIdentity(main) != null }

        assertEquals("Verified", ShadowToast.getTextOfLatestToast())
        assertEquals("110101199003074477", AppPreferences.getIdentity(main)?.id)
        assertEquals("L*****", screen.findViewById<EditText>(R.id.nameInput).text.toString())
        assertEquals("110101************", screen.findViewById<EditText>(R.id.idNumberInput).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.verifiedGroup).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.submitButton).visibility)
        assertNull(AppHost.nextScreen(main))
    }

    @Test
    fun theRecordTheServerHoldsIsLoaded() {
        val main = signedInHome()
        kotlinx.coroutines.runBlocking {
            testRetrofit(AppHost.server()) { appToken }.create(UserApi::class.java)
                .verifyIdentity("Wang Fang", "110101198505123318")
        }
        val screen = open(main)
        AppHost.runUntil { AppPreferences.getIdentity(main) != null }

        assertEquals("Wang Fang", AppPreferences.getIdentity(main)?.name)
        assertTrue(AppPreferences.isIdentityChecked(main))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.verifiedGroup).visibility)
    }

    @Test
    fun anInvalidNumberCannotBeSentAndARefusedSendShowsTheError() {
        val main = AppHost.startHome()
        val screen = open(main)
        val submit = screen.findViewById<Button>(R.id.submitButton)
        fill(screen, "Li Hua", "110101199003074478")
        assertFalse(submit.isEnabled)
        fill(screen, "", "110101199003074477")
        assertFalse(submit.isEnabled)
        assertFalse(IdNumberValidator.isValid("11010119900307447"))
        assertTrue(IdNumberValidator.isValid("11010120150307123x"))

        // Nobody is signed in: the server refuses the record.
        fill(screen, "Li Hua", "110101199003074477")
        ShadowToast.reset()
        submit.performClick()
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() != null && submit.isEnabled }
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertNull(AppPreferences.getIdentity(main))
        assertTrue(submit.isEnabled)
    }

    companion object {
        /** Opens the real-name screen on the main screen's navigation. */
        fun open(main: MainActivity): View {
            while (AppHost.nextScreen(main) != null) Unit
            navHost(main).navController.navigate(R.id.identityVerificationFragment)
            AppHost.runUntil { shownScreen(main) is IdentityVerificationFragment }
            AppHost.runUntil(java.time.Duration.ofSeconds(1))
            return shownScreen(main)!!.requireView()
        }

        fun fill(screen: View, name: String, idNumber: String) {
            screen.findViewById<EditText>(R.id.nameInput).setText(name)
            screen.findViewById<EditText>(R.id.idNumberInput).setText(idNumber)
        }

        /** Sends a record from the real-name screen of [main]; gives the screen it opens, if any. */
        fun verify(main: MainActivity, name: String, idNumber: String): Intent? {
            val screen = open(main)
            fill(screen, name, idNumber)
            screen.findViewById<Button>(R.id.submitButton).performClick()
            AppHost.runUntil { AppPreferences.getIdentity(main) != null }
            return AppHost.nextScreen(main)
        }

        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
