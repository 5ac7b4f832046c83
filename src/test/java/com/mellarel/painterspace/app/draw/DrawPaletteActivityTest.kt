package com.mellarel.painterspace.app.draw

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity
import kotlinx.coroutines.runBlocking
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
import stubs.server.PainterSpaceServer
import unnamed.DrawUseCase
import unnamed.UserState

/**
 * J10: the palette picker lists the palettes of table DrawPalette; a free one is returned to the
 * draw screen, a locked one asks a signed-out user to sign in and stays locked without a video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DrawTestApp::class)
class DrawPaletteActivityTest {
    private lateinit var server: PainterSpaceServer
    private lateinit var app: DrawTestApp

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        app = RuntimeEnvironment.getApplication() as DrawTestApp
        app.baseUrl = server.baseUrl
        runBlocking { DrawUseCase(app.repository).refresh() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun open(): Pair<DrawPaletteActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(
            DrawPaletteActivity::class.java,
            DrawPaletteActivity.createIntent(app, "1")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.y)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    private fun RecyclerView.clickRow(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun freePaletteIsReturned() {
        val (activity, list) = open()
        assertEquals(3, list.adapter!!.itemCount)

        list.clickRow(1)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val palette = DrawPaletteActivity.getPaletteFromIntent(shadowOf(activity).resultIntent)!!
        assertEquals("2", palette.id)
        assertEquals(12, palette.swatches.size)
    }

    @Test
    fun lockedPaletteNeedsSignInAndAVideo() {
        val (activity, list) = open()

        // Signed out: the user is asked to sign in, and nothing is returned.
        list.clickRow(2)
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(200, login.requestCode)
        assertEquals("draw_color", login.intent.getStringExtra("from_position"))
        assertFalse(activity.isFinishing)

        // Signed in but no video to watch: the palette stays locked.
        app.userStateHolder.state = UserState()
        list.clickRow(2)
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertFalse(activity.isFinishing)
        assertFalse("3" in app.userStateHolder.get()!!.unlockedIds)
    }
}
