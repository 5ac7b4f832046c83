package com.mellarel.painterspace.app.avatar

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.draw.draw.DrawView
import com.google.android.material.slider.Slider
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start, through the app's object graph, against the server stand-in:
 * the avatar subjects listed on the main screen open the editor; the editor dresses the avatar
 * from its presets and parts, draws on it with the brush category's colours, and exports it.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarScreensTest {

    /** Starts the app as a user does and opens the avatar list as the creation tab's portrait entry does. */
    private fun openAvatarList(): Pair<MainActivity, RecyclerView> {
        val main = AppHost.startHome()
        val host = main.supportFragmentManager.findFragmentById(com.mellarel.painterspace.R.id.nav_host) as NavHostFragment
        host.navController.navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse(main.getString(R.string.creation_avatar_link))).build())
        AppHost.runUntil { host.childFragmentManager.primaryNavigationFragment is AvatarListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { subjects(list).isNotEmpty() }
        return main to list
    }

    /** Lets the main thread's clock run, as a user waits, until [done] (at most about 30 s). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!done() && System.nanoTime() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun subjects(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.button) != null }

    private fun openEditor(subjectId: Long): ActivityController<AvatarActivity> {
        AppHost.server()
        return Robolectric.buildActivity(AvatarActivity::class.java, AvatarActivity.createIntent(AppHost.context, subjectId)).setup()
    }

    /** The screen [activity] opens when [tap] is done (what it opened before is passed over). */
    private fun opened(activity: android.app.Activity, tap: () -> Unit): Intent? {
        while (shadowOf(activity).nextStartedActivity != null) continue
        tap()
        AppHost.runUntil(Duration.ofSeconds(1))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun avatarListOpensTheEditorOfATappedSubject() {
        val (main, list) = openAvatarList()
        // The server's two subjects after the list's heading row.
        assertEquals(3, list.adapter!!.itemCount)

        // The first open is free: no ad is asked for.
        val editor = opened(main) { subjects(list)[0].findViewById<View>(R.id.button).performClick() }

        assertEquals(AvatarActivity::class.java.name, editor?.component?.className)
        assertEquals(1L, editor?.getLongExtra("subjectId", -1))
        assertTrue(AppHost.preferences.getBoolean("has_used_avatar", false))
    }

    @Test
    fun laterOpensWaitForARewardedAdAndNoneIsShownHere() {
        val (main, list) = openAvatarList()
        assertEquals(AvatarActivity::class.java.name,
            opened(main) { subjects(list)[0].findViewById<View>(R.id.button).performClick() }?.component?.className)

        // The ad stand-in has no ad: the prompt closes and the editor stays shut.
        assertNull(opened(main) { subjects(list)[0].findViewById<View>(R.id.bottom_bar).performClick() })
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun editorDressesTheAvatarAndExportsIt() {
        val editor = openEditor(1L).get()
        val categories = editor.findViewById<RecyclerView>(R.id.categoryList)
        val parts = editor.findViewById<RecyclerView>(R.id.decorationList)
        waitFor { parts.childCount > 0 && editor.findViewById<View>(R.id.progressView).visibility == View.GONE }
        // The subject's seven dress-up categories; the first one's parts; the five preset parts worn.
        assertEquals(7, categories.adapter!!.itemCount)
        assertEquals(3, parts.adapter!!.itemCount)
        assertEquals(5, editor.findViewById<AvatarDecorationView>(R.id.decorationView).childCount)

        parts.getChildAt(1).performClick()
        AppHost.runUntil(Duration.ofSeconds(1))
        assertTrue(parts.getChildAt(1).findViewById<View>(R.id.check).isShown)
        assertFalse(parts.getChildAt(0).findViewById<View>(R.id.check).isShown)

        val preview = opened(editor) { editor.findViewById<View>(R.id.exportButton).performClick() }
        assertTrue(File(editor.cacheDir, "avatar.png").length() > 0)
        assertEquals("com.mellarel.painterspace.app.picture.save.SaveActivity", preview?.component?.className)
    }

    @Test
    fun theBrushCategoryDrawsOnTheAvatarInItsFirstColour() {
        val editor = openEditor(1L).get()
        val categories = editor.findViewById<RecyclerView>(R.id.categoryList)
        waitFor { categories.adapter?.itemCount == 7 && editor.findViewById<View>(R.id.progressView).visibility == View.GONE }
        // The subject's last category has the brush colours.
        categories.scrollToPosition(6)
        AppHost.runUntil(Duration.ofMillis(300))
        categories.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        AppHost.runUntil(Duration.ofSeconds(1))

        val tools = editor.findViewById<View>(R.id.drawToolsLayout)
        val draw = editor.findViewById<DrawView>(R.id.drawView)
        assertEquals(0xFFFF6B6B.toInt(), draw.drawColor)
        assertEquals(7f, tools.findViewById<Slider>(R.id.sizeSlider).value)
        assertEquals(7 * editor.resources.displayMetrics.density, draw.drawWidth)
        assertTrue(tools.findViewById<RecyclerView>(R.id.colorList).getChildAt(0).findViewById<View>(R.id.check).isShown)

        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 120f)) {
            val now = SystemClock.uptimeMillis()
            draw.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, x, 0))
        }
        assertTrue(draw.canUndo)
        assertTrue(tools.findViewById<View>(R.id.undoButton).isEnabled)
    }

    @Test
    fun editorSendsAGuestToMembershipForAVipPartAndClosesWithoutASubject() {
        val editor = openEditor(1L).get()
        val parts = editor.findViewById<RecyclerView>(R.id.decorationList)
        waitFor { parts.childCount > 2 }

        val membership = opened(editor) { parts.getChildAt(2).performClick() }
        assertEquals("com.mellarel.painterspace.app.settings.VipActivity", membership?.component?.className)
        assertFalse(parts.getChildAt(2).findViewById<View>(R.id.check).isShown)

        // A subject the server doesn't know: the error is shown and the editor closes.
        val unknown = openEditor(99L)
        waitFor { unknown.get().isFinishing }
        assertTrue(unknown.get().isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        assertTrue(Robolectric.buildActivity(AvatarActivity::class.java).setup().get().isFinishing)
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
