package com.mellarel.painterspace.app.draw

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.mellarel.painterspace.app.draw.draw.DrawView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PainterSpaceServer
import android.graphics.Paint
import unnamed.BackgroundColorItem
import unnamed.DrawMode
import unnamed.DrawUseCase
import unnamed.DrawingHistory
import unnamed.Shape
import unnamed.Stroke
import unnamed.DrawViewModel
import unnamed.ImageSource

/**
 * J9: free drawing, from the draw screen: palettes and background colours come from the server into
 * their tables, a stroke can be undone and redone, and saving writes filesDir/draw/<id>/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DrawTestApp::class)
class DrawActivityTest {
    private lateinit var server: PainterSpaceServer
    private lateinit var app: DrawTestApp

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        app = RuntimeEnvironment.getApplication() as DrawTestApp
        app.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun touch(view: DrawView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun drawUndoRedoAndSave() {
        // The studio refreshes the draw tables: E5 palettes and E6 background colours.
        runBlocking {
            DrawUseCase(app.repository).prepare()
            DrawUseCase(app.repository).refresh()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2, 3), runBlocking { app.paletteDao.fetchAll() }.map { it.categoryId })
        assertEquals(6, runBlocking { app.backgroundColorDao.fetchAll() }.single().colorList.size)

        val controller = Robolectric.buildActivity(
            DrawActivity::class.java,
            DrawActivity.createIntent(app, null, null, null)
        ).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first palette that is neither custom nor locked is the one in use.
        assertEquals("1", ViewModelProvider(activity)[DrawViewModel::class.java].currentPalette.value?.id)

        val canvas = activity.findViewById<DrawView>(R.id.F)
        val undo = activity.findViewById<ImageView>(R.id.g)
        val redo = activity.findViewById<ImageView>(R.id.d)
        assertFalse(undo.isEnabled)

        touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(canvas, MotionEvent.ACTION_MOVE, 40f, 60f)
        touch(canvas, MotionEvent.ACTION_UP, 80f, 90f)
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled)

        undo.performClick()
        assertFalse(canvas.canUndo)
        assertTrue(redo.isEnabled)
        redo.performClick()
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled)

        activity.findViewById<ImageView>(R.id.f).performClick()
        waitFor { activity.isFinishing }

        val dirs = File(app.filesDir, "draw").listFiles().orEmpty()
        assertEquals(1, dirs.size)
        val dir = dirs.single()
        assertEquals(Color.WHITE, JSONObject(File(dir, "info.txt").readText()).getInt("bgColor"))
        assertTrue(File(dir, "draw.png").length() > 0)
        assertTrue(File(dir, "showcase.png").length() > 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImageSource.Creation(dir.name.toLong()), next.getParcelableExtra<ImageSource>("share_entity"))
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The palette in use is kept for the next drawing.
        assertEquals("1", app.repository.getLastPaletteId())
    }

    @Test
    fun historyRules() {
        val history = DrawingHistory()
        history.append(BackgroundColorItem(Color.WHITE))
        // The first item (the background) cannot be undone.
        assertFalse(history.canUndo())
        history.appendPath(stroke(), 1f, 1f)
        history.appendPath(stroke(), 2f, 2f)
        history.undo()
        assertTrue(history.canRedo())
        // A new stroke after an undo drops what could have been redone.
        history.appendPath(stroke(), 3f, 3f)
        assertFalse(history.canRedo())
        assertEquals(3, history.items.size)
        history.undo()
        history.undo()
        assertFalse(history.canUndo())
        assertEquals(0, history.index)
    }

    private fun stroke() = Stroke(
        Stroke.Brush(), Paint(), 0f, 0f, 0f, 0f, DrawMode.DRAW, Shape.Triangle
    )
}

