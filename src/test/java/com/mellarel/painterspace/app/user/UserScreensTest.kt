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
import com.mellarel.painterspace.host.AndroidKeyStoreStandIn
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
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
 * J19 and J20 from the main screen: the Mine screen (the user's header, the pictures coloured on
 * this device and their sheet) and the profile (nickname, avatar, deleting the account).
 */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    private val context get() = AppHost.context
    private val images get() = File(context.filesDir, "images")
    private val tokens get() = TokenStore(AppHost.preferences)
    private val users get() = UserStore(AppHost.preferences, UserDataMapper())

    private fun picture(id: String, modified: Long) {
        val dir = File(images, id).apply { mkdirs() }
        listOf("sketch.png", "working.png").forEach { name ->
            File(dir, name).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        File(dir, "working.png").setLastModified(modified)
    }

    /** The user's account on the server as the app's profile call gives it. */
    private fun profile(token: String): JSONObject? =
        testRetrofit(server) { token }.create(UserApi::class.java).getUserInfo().execute().body()
            ?.string()?.let { JSONObject(it).optJSONObject("data") ?: JSONObject(it) }

    /** A user signed in on this device, as login leaves it: the token kept and the user stored. */
    private fun signedIn(puid: String): String {
        val token = signIn(server, puid)
        val json = profile(token)!!
        tokens.authToken = token
        runBlocking {
            users.toggle(
                UserEntity(json.getString("userId"), json.getString("userName"), json.getString("userIconUri"), json.getString("from"))
            )
        }
        return token
    }

    private fun launchMain(): MainActivity {
        AppHost.preferences.edit().putBoolean("pp_tos_dialog_shown", true).putBoolean("enable_umeng", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(com.mellarel.painterspace.R.id.nav_host) as NavHostFragment

    private fun shown(activity: MainActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    /** Opens the Mine screen on the main screen's navigation, as its entry does. */
    private fun openMine(activity: MainActivity): UserFragment {
        runUntil { shown(activity) != null }
        host(activity).navController.navigate(com.mellarel.painterspace.R.id.userFragment)
        runUntil { shown(activity) is UserFragment }
        return shown(activity) as UserFragment
    }

    /** Lets the main thread's clock run (frames, layout) while background work goes on, until [done]. */
    private fun runUntil(seconds: Int = 10, done: () -> Boolean = { false }) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun grid(fragment: UserFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.x)

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun mineListsThePicturesAndDeletesOneFromItsSheet() {
        signedIn("mine-list")
        picture("sea", 1_000_000L)
        picture("castle", 3_000_000L)
        val mine = openMine(launchMain())
        runUntil { mine.text(R.id.H) != context.getString(R.string.user_login) && grid(mine).childCount >= 2 }

        assertTrue(mine.text(R.id.H).isNotEmpty())
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.G).visibility)
        grid(mine).getChildAt(0).findViewById<View>(R.id.t).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.deleteButton)!!.performClick()
        confirm()

        runUntil { !File(images, "castle").exists() && grid(mine).childCount == 2 }
        assertFalse(File(images, "castle").exists())
        assertTrue(File(images, "sea").exists())
    }

    private lateinit var server: PainterSpaceServer

    @Before
    fun startServer() {
        server = PainterSpaceServer().start(port)
        System.setProperty("painterspace.uploadUrl", server.uploadUrl)
    }

    @After
    fun stopServer() {
        System.clearProperty("painterspace.uploadUrl")
        server.shutdown()
    }

    companion object {
        private val port = java.net.ServerSocket(0).use { it.localPort }

        /** The app is pointed at the server before it is created; the server starts for each test. */
        @JvmStatic
        @BeforeClass
        fun pointAppAtServer() {
            AndroidKeyStoreStandIn.install()
            System.setProperty("painterspace.baseUrl", "http://127.0.0.1:$port/v1/")
        }
    }
}
