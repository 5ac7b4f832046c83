/*
 * Exercises the Mine and profile screens inside MainActivity against the test server. Helpers
 * rebuild the state a user leaves behind: picture writes a picture's two files with a chosen
 * modified time, and signedIn creates a server account and stores its token and user as login
 * does. Navigation uses the NavHostFragment's controller, and the shown screen is read back as its
 * primary navigation fragment. Every wait goes through the local runUntil, which advances the main
 * looper in 50 ms steps while background threads work. Outcomes are checked on screen, on the
 * server through profile, and in the device's files and stores.
 */
package com.mellarel.painterspace.app.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer
import unnamed.TokenStore
import unnamed.UserApi
import unnamed.UserDataMapper
import unnamed.UserEntity
import unnamed.UserStore
import unnamed.signIn
import unnamed.testRetrofit

/**
 * From the main screen: the Mine screen (the user's header, the pictures coloured on
 * this device and their sheet) and the profile (nickname, avatar, deleting the account).
 */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    private val context get() = AppHost.context
    private val images get() = File(context.filesDir, "images")
    /**
     * These are getters, not stored values, so each read builds a new TokenStore or UserStore over
     * the current AppHost.preferences.
     */
    private val tokens get() = TokenStore(AppHost.preferences)
    private val users get() = UserStore(AppHost.preferences, UserDataMapper())

    private fun picture(id: String, modified: Long) {
        val dir = File(images, id).apply { mkdirs() }
        listOf("sketch.png", "working.png").forEach { name ->
            File(dir, name).outputStream().use {
                // Each file is an 8×8 bitmap in its default, uncoloured state, which is enough for
                // the grid to list the picture.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // Only working.png gets the timestamp. The list test gives castle 3,000,000 and sea
        // 1,000,000 and expects castle at position 0.
        File(dir, "working.png").setLastModified(modified)
    }

    /** The user's account on the server as the app's profile call gives it. */
    private fun profile(token: String): JSONObject? =
        testRetrofit(server) { token }.create(UserApi::class.java).getUserInfo().execute().body()
            ?.string()?.let { JSONObject(it).optJSONObject("data") ?: JSONObject(it) }

    /** A user signed in on this device, as login leaves it: the token kept and the user stored. */
    private fun signedIn(puid: String): String {
        // signIn returns the account's token. The profile call needs it, so the !! fails fast if
        // the server has no such account.
        val token = signIn(server, puid)
        val json = profile(token)!!
        // The token is stored first. The user is then stored from the server's own four fields,
        // inside runBlocking, so both are in place before the app launches.
        tokens.authToken = token
        runBlocking {
            users.toggle(
                UserEntity(json.getString("userId"), json.getString("userName"), json.getString("userIconUri"), json.getString("from"))
            )
        }
        return token
    }

    /** Starts the app from the launcher and declines the VIP offer, as a user does. */
    private fun launchMain(): MainActivity = AppHost.startHome()

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(com.mellarel.painterspace.R.id.nav_host) as NavHostFragment

    /**
     * primaryNavigationFragment is the destination currently shown. It is null before the
     * navigation graph has shown its first destination.
     */
    private fun shown(activity: MainActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    /** Opens the Mine screen on the main screen's navigation, as its entry does. */
    private fun openMine(activity: MainActivity): UserFragment {
        // Navigation is started only once some destination is shown, so navigate runs on a
        // controller that already has its graph.
        runUntil { shown(activity) != null }
        host(activity).navController.navigate(com.mellarel.painterspace.R.id.userFragment)
        runUntil { shown(activity) is UserFragment }
        return shown(activity) as UserFragment
    }

    /** Lets the main thread's clock run (frames, layout) while background work goes on, until [done]. */
    private fun runUntil(seconds: Int = 10, done: () -> Boolean = { false }) {
        // seconds is an Int, but the L suffix makes the product a Long. The default 10 becomes
        // 10,000,000,000 ns, which would overflow an Int.
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (System.nanoTime() < end) {
            // idleFor moves the paused main looper's clock 50 ms ahead and runs what falls due.
            // done is checked after each step, and the 20 ms sleep gives background threads real
            // time. On timeout the function returns silently, and the assertions that follow
            // report the failure.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun grid(fragment: UserFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.x)

    /**
     * The latest dialog must be an AlertDialog, or the cast throws. Clicking its positive button
     * answers the confirmation the sheet or profile raised.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun mineListsThePicturesAndDeletesOneFromItsSheet() {
        signedIn("mine-list")
        picture("sea", 1_000_000L)
        picture("castle", 3_000_000L)
        val mine = openMine(launchMain())
        // The wait lasts until the text at R.id.H leaves the login string and the grid has at
        // least two children, so both the user and the pictures have loaded.
        runUntil { mine.text(R.id.H) != context.getString(R.string.user_login) && grid(mine).childCount >= 2 }

        assertTrue(mine.text(R.id.H).isNotEmpty())
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.G).visibility)
        grid(mine).getChildAt(0).findViewById<View>(R.id.t).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.uploadButton)!!.performClick()
        runUntil { mine.childFragmentManager.findFragmentByTag("share") != null }
        val share = mine.childFragmentManager.findFragmentByTag("share")!!.requireArguments()
        // The newest picture, castle, is the first cell. Its share arguments point inside castle's
        // folder and ask for a watermark.
        assertTrue(share.getString("file_path")!!.startsWith(File(images, "castle").path))
        assertTrue(share.getBoolean("watermark"))
        (mine.childFragmentManager.findFragmentByTag("share") as androidx.fragment.app.DialogFragment).dismissNow()

        grid(mine).getChildAt(0).findViewById<View>(R.id.t).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.deleteButton)!!.performClick()
        confirm()

        // The wait needs both castle's folder to be gone and the grid to have settled at two
        // children. sea's folder must survive the delete.
        runUntil { !File(images, "castle").exists() && grid(mine).childCount == 2 }
        assertFalse(File(images, "castle").exists())
        assertTrue(File(images, "sea").exists())
    }

    /** Opens the profile from the Mine screen's edit entry. */
    private fun openProfile(activity: MainActivity): ProfileFragment {
        val mine = openMine(activity)
        // R.id.G is GONE while signed out, as the later tests show, so the click waits for it to
        // become visible.
        runUntil { mine.requireView().findViewById<View>(R.id.G).visibility == View.VISIBLE }
        mine.requireView().findViewById<View>(R.id.G).performClick()
        // The profile may be the primary fragment before its view exists, so both conditions are
        // awaited.
        runUntil { shown(activity) is ProfileFragment && shown(activity)!!.view != null }
        return shown(activity) as ProfileFragment
    }

    private fun saveNickname(profile: ProfileFragment, nickname: String) {
        // The toast is cleared so the wait after each save sees only that save's toast.
        ShadowToast.reset()
        profile.requireView().findViewById<EditText>(R.id.nicknameInput).setText(nickname)
        profile.requireView().findViewById<View>(R.id.saveNicknameButton).performClick()
    }

    @Test
    fun profileChangesNicknameAndAvatar() {
        val token = signedIn("profile-change")
        val activity = launchMain()
        val profile = openProfile(activity)

        saveNickname(profile, "Painter")
        runUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.profile_nickname_saved) }
        // The new nickname is read back from the server, not from the screen.
        assertEquals("Painter", profile(token)!!.getString("userName"))

        val image = File(context.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        profile.requireView().findViewById<View>(R.id.avatarImage).performClick()
        // The avatar click must start ACTION_GET_CONTENT. The picker's answer is then fed back as
        // RESULT_OK with a file Uri to the 300×300 PNG written above.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        runUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.profile_avatar_saved) }
        val avatar = profile(token)!!.getString("userIconUri")
        // The server's icon URL must start with uploadUrl with its final "upload" removed. For
        // example, a base ending in "/upload" leaves the prefix ending in "/".
        assertTrue(avatar.startsWith(server.uploadUrl.removeSuffix("upload")))
        // The locally stored user must hold the same new icon URL as the server.
        assertEquals(avatar, runBlocking { users.getSelected() }!!.userIconUri)

        activity.onBackPressedDispatcher.onBackPressed()
        // Going back must show Mine with the nickname saved on the profile.
        runUntil { shown(activity) is UserFragment && (shown(activity) as UserFragment).text(R.id.H) == "Painter" }
        assertEquals("Painter", (shown(activity) as UserFragment).text(R.id.H))
    }

    @Test
    fun redrawFromTheSheetClearsTheColouringAndKeepsTheSketch() {
        // Nobody is signed in here: redrawing works on local files alone.
        picture("castle", 1_000_000L)
        val mine = openMine(launchMain())
        runUntil { grid(mine).childCount >= 2 }

        grid(mine).getChildAt(0).findViewById<View>(R.id.t).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.confirmButton)!!.performClick()
        confirm()
        // Confirming the redraw removes working.png, while sketch.png stays.
        runUntil { !File(images, "castle/working.png").exists() }

        assertFalse(File(images, "castle/working.png").exists())
        assertTrue(File(images, "castle/sketch.png").exists())
    }

    @Test
    fun deletingTheAccountSignsOutAndClearsTheDevice() {
        val token = signedIn("profile-delete")
        picture("tree", 1_000_000L)
        val activity = launchMain()
        val profile = openProfile(activity)

        profile.requireView().findViewById<View>(R.id.deleteAccountButton).performClick()
        confirm()
        runUntil { shown(activity) is UserFragment && (shown(activity) as UserFragment).text(R.id.H) == context.getString(R.string.user_login) }

        // After the deletion the server gives no body for the old token, so profile returns null.
        assertNull(profile(token))
        assertNull(runBlocking { users.getSelected() })
        assertNull(tokens.authToken)
        assertNull(tokens.accessToken)
        // The local user, both tokens and the picture folder are all cleared, and R.id.G is hidden
        // again.
        assertFalse(File(images, "tree").exists())
        assertEquals(View.GONE, (shown(activity) as UserFragment).requireView().findViewById<View>(R.id.G).visibility)
    }

    @Test
    fun signedOutMineOffersLoginAndItsMenuOpensSettingsAndCoins() {
        val activity = launchMain()
        val mine = openMine(activity)
        // The wait lasts until R.id.w is visible, which this test takes as the signed-out Mine
        // screen being drawn.
        runUntil { mine.requireView().findViewById<View>(R.id.w).visibility == View.VISIBLE }

        assertEquals(context.getString(R.string.user_login), mine.text(R.id.H))
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.G).visibility)
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.u).visibility)
        assertEquals(View.GONE, grid(mine).visibility)
        mine.requireView().findViewById<View>(R.id.H).performClick()
        // Clicking R.id.H while signed out must start AuthActivity, which is checked by its class
        // name.
        assertEquals("com.mellarel.painterspace.app.third.AuthActivity", AppHost.nextScreen(activity)?.component?.className)

        mine.requireView().findViewById<View>(R.id.f).performClick()
        // Clicking R.id.f must lead to SettingsFragment. After going back, clicking R.id.h must
        // lead to PointsFragment.
        runUntil { shown(activity) is com.mellarel.painterspace.app.settings.SettingsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { shown(activity) is UserFragment }
        (shown(activity) as UserFragment).requireView().findViewById<View>(R.id.h).performClick()
        runUntil { shown(activity) is com.mellarel.painterspace.app.points.PointsFragment }
        assertTrue(shown(activity) is com.mellarel.painterspace.app.points.PointsFragment)
    }

    @Test
    fun emptyNicknameIsRefused() {
        val token = signedIn("profile-empty")
        val profile = openProfile(launchMain())

        // Two spaces count as empty, so the nickname is refused before anything reaches the
        // server.
        saveNickname(profile, "  ")
        // runUntil(2) shortens the wait, since the refusal needs no network.
        runUntil(2) { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(context.getString(R.string.profile_nickname_empty), ShadowToast.getTextOfLatestToast())
        // "Tester" is the name the server gave the account at sign-in, and it is unchanged.
        assertEquals("Tester", profile(token)!!.getString("userName"))
    }

    @Test
    fun serverErrorIsShownAndTheNameKept() {
        val token = signedIn("profile-error")
        val profile = openProfile(launchMain())
        // The account is deleted on the server behind the app's back, so the nickname save that
        // follows fails.
        testRetrofit(server) { token }.create(UserApi::class.java).deleteAccount().execute()

        saveNickname(profile, "Painter")
        runUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(context.getString(com.mellarel.painterspace.R.string.error_generic), ShadowToast.getTextOfLatestToast())
        // The failed save shows the generic error and leaves the stored user's name as it was.
        assertEquals("Tester", runBlocking { users.getSelected() }!!.userName)
    }

    /**
     * Each access calls AppHost.server(), so helpers defined above this line still reach the
     * current server.
     */
    private val server: PainterSpaceServer get() = AppHost.server()

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
