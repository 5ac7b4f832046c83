/*
 * Tests free drawing in two ways. The first test opens a drawing from the creation tab, feeds a
 * synthetic gesture to the DrawView, and presses undo and redo. It then saves, waits for the
 * activity to finish, and reads the files and the result intent. historyRules drives
 * DrawingHistory on its own, with no view, to check its index and redo rules.
 */
package com.mellarel.painterspace.app.draw

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mellarel.painterspace.app.draw.draw.DrawView
import com.mellarel.painterspace.app.list.creation.CreationTab
import com.mellarel.painterspace.host.AppHost
import java.io.File
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BackgroundColorItem
import unnamed.DrawMode
import unnamed.DrawViewModel
import unnamed.DrawingHistory
import unnamed.ImageSource
import unnamed.Shape
import unnamed.Stroke

/**
 * Free drawing from the creation tab's studio: the server's first free palette is in use, a
 * stroke can be undone and redone, and saving writes filesDir/draw/<id>/ and opens the result.
 */
@RunWith(RobolectricTestRunner::class)
class DrawActivityTest {

    /**
     * Sends one event at (x, y), giving it the same down time and event time.
     */
    private fun touch(view: DrawView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        // Obtained events come from a shared pool, so each is recycled once dispatched.
        event.recycle()
    }

    @Test
    fun aStrokeIsUndoneRedoneAndSaved() {
        val activity = CreationTab.openDrawing(CreationTab.open())
        // The first palette that is neither custom nor locked is the one in use.
        assertEquals("1", ViewModelProvider(activity)[DrawViewModel::class.java].currentPalette.value?.id)

        val canvas = activity.findViewById<DrawView>(R.id.F)
        val undo = activity.findViewById<View>(R.id.g)
        val redo = activity.findViewById<View>(R.id.d)
        // Undo starts disabled because no stroke has been drawn yet.
        assertFalse(undo.isEnabled)
        touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(canvas, MotionEvent.ACTION_MOVE, 40f, 60f)
        touch(canvas, MotionEvent.ACTION_UP, 80f, 90f)
        // The down, move and up events make one stroke, and that stroke enables undo.
        assertTrue(undo.isEnabled)
        undo.performClick()
        // After one undo nothing is left to undo, because the only other history item is the
        // background.
        assertFalse(canvas.canUndo)
        assertTrue(redo.isEnabled)
        redo.performClick()
        assertTrue(undo.isEnabled)

        activity.findViewById<View>(R.id.f).performClick()
        // The files below are read only once the activity is finishing.
        AppHost.runUntil { activity.isFinishing }

        // single() throws unless there is exactly one drawing directory; its name is the numeric
        // id checked below.
        val dir = File(activity.filesDir, "draw").listFiles().orEmpty().single()
        // The background colour is stored as an int in the info.txt JSON, and a new drawing uses
        // white.
        assertEquals(Color.WHITE, JSONObject(File(dir, "info.txt").readText()).getInt("bgColor"))
        assertTrue(File(dir, "draw.png").length() > 0)
        assertTrue(File(dir, "showcase.png").length() > 0)
        val result = AppHost.nextScreen(activity)!!
        // The result screen gets the drawing as an ImageSource.Creation whose id is the directory
        // name read as a Long.
        assertEquals(ImageSource.Creation(dir.name.toLong()), result.getParcelableExtra<ImageSource>("share_entity"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun historyRules() {
        val history = DrawingHistory()
        history.append(BackgroundColorItem(Color.WHITE))
        // The first item (the background) cannot be undone.
        assertFalse(history.canUndo())
        // Worked trace: the background plus two strokes make three items with index 2; one undo
        // moves the index to 1, which allows a redo.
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

    /**
     * Builds a throwaway Stroke with zeroed coordinates, since the history tests never read what a
     * stroke holds.
     */
    private fun stroke() = Stroke(
        Stroke.Brush(), Paint(), 0f, 0f, 0f, 0f, DrawMode.DRAW, Shape.Triangle
    )

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
