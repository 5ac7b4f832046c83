package com.mellarel.painterspace.app.parent

import android.view.View
import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer
import unnamed.AccountRepositoryImpl
import unnamed.AppPreferences
import unnamed.FetchUseCase2
import unnamed.FragmentHostActivity
import unnamed.IdNumberValidator
import unnamed.IdentityVerificationViewModel
import unnamed.ShareRouter
import unnamed.UserAreaTestApp
import unnamed.UserApi
import unnamed.UserFetchUseCase
import unnamed.idleUntil
import unnamed.signIn
import unnamed.testRetrofit
import unnamed.usePlainEncryptedPreferences
import unnamed.viewModelFactory

/**
 * J31: a name and a checked ID number are sent (E32) and the record is kept and shown masked; a
 * minor is led to the parental controls; the record the server holds is loaded (E33); an invalid
 * number cannot be sent; a refused send shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserAreaTestApp::class)
class IdentityVerificationTest {

    private val server = PainterSpaceServer().start()

    private var token: String? = null

    private val app get() = RuntimeEnvironment.getApplication() as UserAreaTestApp

    @Before
    fun setUp() {
        usePlainEncryptedPreferences(app)
        val repository = AccountRepositoryImpl(app, testRetrofit(server) { token })
        app.inject = { target ->
            if (target is IdentityVerificationFragment) {
                target.navigator = ShareRouter()
                target.viewModelFactory = viewModelFactory {
                    IdentityVerificationViewModel(
                        UserFetchUseCase(Dispatchers.Main, repository),
                        FetchUseCase2(Dispatchers.Main, repository)
                    )
                }
            }
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun open(): FragmentHostActivity {
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        activity.show(IdentityVerificationFragment())
        return activity
    }

    private fun FragmentHostActivity.fill(name: String, idNumber: String) {
        findViewById<EditText>(R.id.nameInput).setText(name)
        findViewById<EditText>(R.id.idNumberInput).setText(idNumber)
    }

    @Test
    fun sendsTheRecordAndShowsItMasked() {
        token = signIn(server)
        AppPreferences.setIdentityChecked(app, true)
        val activity = open()
        val submit = activity.findViewById<Button>(R.id.submitButton)
        activity.fill("Li Hua", "110101199003074477")
        assertTrue(submit.isEnabled)

        submit.performClick()
        idleUntil { AppPreferences.getIdentity(app) != null }

        assertEquals("Verified", ShadowToast.getTextOfLatestToast())
        assertEquals("110101199003074477", AppPreferences.getIdentity(app)?.id)
        assertEquals("L*****", activity.findViewById<EditText>(R.id.nameInput).text.toString())
        assertEquals("110101************", activity.findViewById<EditText>(R.id.idNumberInput).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.verifiedGroup).visibility)
        assertEquals(View.GONE, submit.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aMinorIsLedToTheParentalControls() {
        token = signIn(server)
        AppPreferences.setIdentityChecked(app, true)
        val activity = open()
        activity.fill("Xiao Ming", "11010120150307123X")
        activity.findViewById<Button>(R.id.submitButton).performClick()
        idleUntil { AppPreferences.getIdentity(app) != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ParentalControlsActivity::class.java.name, started.component?.className)
    }

    @Test
    fun loadsTheRecordTheServerHolds() {
        token = signIn(server)
        kotlinx.coroutines.runBlocking {
            testRetrofit(server) { token }.create(UserApi::class.java).verifyIdentity("Wang Fang", "110101198505123318")
        }
        val activity = open()
        idleUntil { AppPreferences.getIdentity(app) != null }

        assertEquals("Wang Fang", AppPreferences.getIdentity(app)?.name)
        assertTrue(AppPreferences.isIdentityChecked(app))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.verifiedGroup).visibility)
    }

    @Test
    fun anInvalidNumberCannotBeSent() {
        AppPreferences.setIdentityChecked(app, true)
        val activity = open()
        activity.fill("Li Hua", "110101199003074478")
        assertFalse(activity.findViewById<Button>(R.id.submitButton).isEnabled)
        activity.fill("", "110101199003074477")
        assertFalse(activity.findViewById<Button>(R.id.submitButton).isEnabled)
        assertFalse(IdNumberValidator.isValid("11010119900307447"))
        assertTrue(IdNumberValidator.isValid("11010120150307123x"))
    }

    @Test
    fun aRefusedSendShowsTheErrorAndAllowsAnotherTry() {
        AppPreferences.setIdentityChecked(app, true)
        val activity = open()
        activity.fill("Li Hua", "110101199003074477")
        val submit = activity.findViewById<Button>(R.id.submitButton)
        submit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertNull(AppPreferences.getIdentity(app))
        assertTrue(submit.isEnabled)
    }
}
