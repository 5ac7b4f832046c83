/*
 * Runs the whole path from MainActivity's home grid to PictureActivity and on to SaveActivity
 * against AppHost's server. Native graphics mode is used so bitmaps hold real pixels. openFromHome
 * taps a grid cell and returns the picture id with the started intent. The activity is built from
 * that intent and driven by synthetic touches on chosen picture pixels, while the test polls
 * working.png under filesDir/images/<id> for the colours written. The same intent rebuilds the
 * activity to check saved progress, redraw and the done button.
 */
package com.mellarel.painterspace.app.picture

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mellarel.painterspace.host.AppHost
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The colouring screen from the app's start: a picture of the home grid is downloaded,
 * unpacked and opened; two areas are filled, the progress is kept, redrawn and finished.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureActivityTest {

    private val app get() = AppHost.context

    /**
     * Unlike a silent wait, this throws IllegalStateException("timed out") after 20 s. Each round
     * idles the main looper and sleeps 10 ms so background work can finish.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Taps the screen where [view] shows the picture's pixel ([x], [y]), as a finger does. */
    private fun tap(view: ImageView, x: Int, y: Int) {
        // The +0.5 aims at the pixel's centre. The point is mapped through the image matrix and
        // then the view's own matrix. The parent's window location plus the view's left and top
        // then give root coordinates, so pixel (10, 10) starts as (10.5, 10.5). Down and up share
        // the same spot 50 ms apart, which forms a tap.
        val point = floatArrayOf(x + 0.5f, y + 0.5f)
        view.imageMatrix.mapPoints(point)
        view.matrix.mapPoints(point)
        val frame = IntArray(2).also { (view.parent as View).getLocationInWindow(it) }
        val (screenX, screenY) = frame[0] + view.left + point[0] to frame[1] + view.top + point[1]
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, screenX, screenY, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, screenX, screenY, 0))
    }

    /** A saved PNG; null while the file is being written again. */
    private fun decode(file: File) = runCatching { file.readBytes() }.getOrNull()
        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * Reads back 0 when the file cannot be read or decoded, so polling simply retries.
     */
    private fun workingPixel(file: File, x: Int, y: Int): Int = decode(file)?.getPixel(x, y) ?: 0

    /** Starts the app and taps the picture at [position] of the home screen's first grid. */
    private fun openFromHome(position: Int): Pair<String, android.content.Intent> {
        // Finds the home fragment as the nav host's primary navigation fragment, then waits for
        // the ViewPager with that id to have an adapter before looking for the grid.
        val main = AppHost.startHome()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val home: Fragment = navHost.childFragmentManager.primaryNavigationFragment!!
        AppHost.runUntil { home.requireView().findViewById<ViewPager>(R.id.H0).adapter != null }
        lateinit var grid: RecyclerView
        // Retries until the resumed child fragment's RecyclerView has a holder at position. The
        // grid is captured from the holder's parent so the click below uses the same list.
        AppHost.runUntil {
            home.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view
                ?.findViewById<RecyclerView>(R.id.j0)?.findViewHolderForAdapterPosition(position)
                ?.also { grid = it.itemView.parent as RecyclerView } != null
        }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.runUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The intent carries the picture's id under "picture_id"; the !! fails the test if either
        // the started screen or the extra is missing.
        val intent = AppHost.nextScreen(main)!!
        return intent.getStringExtra("picture_id")!! to intent
    }

    @Test
    fun openAPictureFillTwoAreasRedrawAndFinish() {
        // The second picture of a category holds only its sketch, laid over the fills.
        val (id, intent) = openFromHome(1)
        assertEquals("com.mellarel.painterspace.app.picture.PictureActivity", intent.component?.className)
        // Downloading and unpacking already happened before the editor opens, since the sketch is
        // on disk at this point.
        assertTrue(File(app.filesDir, "images/$id/sketch.png").exists())

        val controller = Robolectric.buildActivity(PictureActivity::class.java, intent).setup()
        val activity = controller.get()
        val solid = activity.findViewById<ColorfulSolidImageView>(R.id.solidView)
        val paletteList = activity.findViewById<RecyclerView>(R.id.paletteList)
        // The first wait covers the picture being shown and palettes arriving. The second makes
        // sure position 3 is laid out, because the later locked-palette search only sees bound
        // holders.
        idleUntil { solid.visibility == View.VISIBLE && (paletteList.adapter?.itemCount ?: 0) > 2 }
        idleUntil { paletteList.findViewHolderForAdapterPosition(3) != null }

        // The first unlocked palette of the server is chosen, and its first colour.
        val swatches = activity.findViewById<android.view.ViewGroup>(R.id.A)
        // The casts expect a solid first swatch and a tinted second one; any other state throws
        // ClassCastException.
        val first = (swatches.getChildAt(0) as ColorSwatchView).state as ColorSwatchView.SwatchState.SolidState
        val working = File(app.filesDir, "images/$id/working.png")
        // Pixel (10, 10) is filled with the first swatch's colour and later serves as the check
        // that progress was kept.
        tap(solid, 10, 10)
        idleUntil { working.exists() && workingPixel(working, 10, 10) == first.color }

        val second = (swatches.getChildAt(1) as ColorSwatchView).state as ColorSwatchView.SwatchState.TintedState
        swatches.getChildAt(1).performClick()
        val sketch = decode(File(app.filesDir, "images/$id/sketch.png"))!!
        val saved = decode(working)!!
        // Scans pixels in row-major order, so index i is (i % width, i / width); with width 100,
        // index 250 is (50, 2). It picks the first pixel that is transparent in the sketch and
        // still white in the saved image, one the first fill did not reach. first() throws if
        // there is none.
        val inner = (0 until sketch.width * sketch.height).first {
            sketch.getPixel(it % sketch.width, it / sketch.width) == Color.TRANSPARENT &&
                saved.getPixel(it % sketch.width, it / sketch.width) == Color.WHITE
        }
        tap(solid, inner % sketch.width, inner / sketch.width)
        idleUntil { workingPixel(working, inner % sketch.width, inner / sketch.width) == second.color }
        // The second fill must not have changed the first area.
        assertEquals(first.color, workingPixel(working, 10, 10))
        assertEquals(Color.BLACK, workingPixel(working, 0, 0))

        // A locked palette stays locked: it is not chosen and says so.
        val lockedPosition = (0 until paletteList.adapter!!.itemCount).first { position ->
            val holder = paletteList.findViewHolderForAdapterPosition(position)
            holder != null && holder.itemView.findViewById<View>(R.id.q).visibility == View.VISIBLE
        }
        paletteList.findViewHolderForAdapterPosition(lockedPosition)!!.itemView.performClick()
        assertEquals(app.getString(R.string.palette_locked), ShadowToast.getTextOfLatestToast())
        assertTrue((swatches.getChildAt(1) as ColorSwatchView).state is ColorSwatchView.SwatchState.SolidState)

        // Reopening shows the saved progress.
        controller.pause().stop().destroy()
        // Rebuilt from the same intent after the first instance is destroyed, so anything shown
        // comes from saved files.
        val reopened = Robolectric.buildActivity(PictureActivity::class.java, intent).setup().get()
        val reopenedView = reopened.findViewById<ColorfulSolidImageView>(R.id.solidView)
        idleUntil { reopenedView.visibility == View.VISIBLE }
        // The cast to Background.Solid throws if the picture is loaded in another form.
        idleUntil { reopenedView.pictureBitmapToSave.let { (it as unnamed.Background.Solid).bitmap.getPixel(10, 10) } == first.color }

        // Redraw clears the progress.
        reopened.findViewById<View>(R.id.redraw).performClick()
        // Redraw deletes working.png and then resets the shown bitmap to white at the first filled
        // pixel.
        idleUntil { !working.exists() }
        idleUntil { (reopenedView.pictureBitmapToSave as unnamed.Background.Solid).bitmap.getPixel(10, 10) == Color.WHITE }

        // Done leads to the save screen.
        reopened.findViewById<View>(R.id.done).performClick()
        // Peeking leaves the intent queued; nextStartedActivity then consumes it for the class
        // name check.
        idleUntil { shadowOf(reopened).peekNextStartedActivity() != null }
        assertEquals(
            "com.mellarel.painterspace.app.picture.save.SaveActivity",
            shadowOf(reopened).nextStartedActivity.component!!.className
        )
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
