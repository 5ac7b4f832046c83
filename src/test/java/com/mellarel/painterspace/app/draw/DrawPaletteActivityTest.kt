package com.mellarel.painterspace.app.draw

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity
import com.mellarel.painterspace.app.list.creation.CreationTab
import com.mellarel.painterspace.app.third.AuthActivity
import com.mellarel.painterspace.host.AppHost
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
import unnamed.DrawViewModel

/**
 * The palette entry of the drawing's colour list opens the palette picker, which lists the
 * palettes of table DrawPalette; a free one goes back to the drawing, a locked one asks a
 * signed-out user to sign in and stays locked without a video.
 */
@RunWith(RobolectricTestRunner::class)
class DrawPaletteActivityTest {

    private fun RecyclerView.laidOut() = apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    /** Opens the picker from a new drawing's palette entry; returns the drawing, the request and the picker. */
    private fun openPicker(): Triple<DrawActivity, org.robolectric.shadows.ShadowActivity.IntentForResult, DrawPaletteActivity> {
        val draw = CreationTab.openDrawing(CreationTab.open())
        val colours = draw.findViewById<FrameLayout>(R.id.w).getChildAt(0) as RecyclerView
        colours.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = shadowOf(draw).nextStartedActivityForResult
        assertEquals(0, request.requestCode)
        val picker = Robolectric.buildActivity(DrawPaletteActivity::class.java, request.intent).setup().get()
        AppHost.runUntil { picker.findViewById<RecyclerView>(R.id.y).adapter?.itemCount == 3 }
        return Triple(draw, request, picker)
    }

    private fun DrawPaletteActivity.tapRow(position: Int) {
        findViewById<RecyclerView>(R.id.y).laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun aFreePaletteGoesBackToTheDrawing() {
        val (draw, request, picker) = openPicker()

        picker.tapRow(1)

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(draw).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val palette = ViewModelProvider(draw)[DrawViewModel::class.java].currentPalette.value!!
        assertEquals("2", palette.id)
        assertEquals(12, palette.swatches.size)
    }

    @Test
    fun aLockedPaletteAsksASignedOutUserToSignInAndStaysLockedWithoutAVideo() {
        val (_, _, picker) = openPicker()

        picker.tapRow(2)

        val login = shadowOf(picker).nextStartedActivityForResult
        assertEquals(200, login.requestCode)
        assertEquals("draw_color", login.intent.getStringExtra("from_position"))
        assertFalse(picker.isFinishing)

        // Signed in on the login screen it asked for; there is no video to watch.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, login.intent).setup().get()
        auth.findViewById<View>(R.id.imageQq).performClick()
        AppHost.runUntil { auth.isFinishing }
        shadowOf(picker).receiveResult(login.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        shadowOf(picker).clearNextStartedActivities()
        picker.tapRow(2)

        assertNull(shadowOf(picker).nextStartedActivityForResult)
        assertFalse(picker.isFinishing)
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
