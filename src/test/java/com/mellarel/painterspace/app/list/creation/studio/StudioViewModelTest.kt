/*
 * Drives StudioViewModel against the test application's repository and palette table on
 * Robolectric. The app's baseUrl points at a PainterSpaceServer that is started fresh for each
 * test. Drawings are created through the repository's saveDrawing, and the view model is built
 * afterwards. The test then polls its draws LiveData and the palette table, idling the main
 * looper, before it checks the listing order, the removed empty folder, deletion and the router's
 * intent extra. setUp must run before the view model is built so the palette fetch reaches this
 * server, and tearDown shuts it down after each test.
 */
package com.mellarel.painterspace.app.list.creation.studio

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.mellarel.painterspace.app.draw.DrawTestApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PainterSpaceServer
import unnamed.DrawStudioRouter
import unnamed.DrawUseCase
import unnamed.Result
import unnamed.StudioViewModel

/**
 * The studio lists the drawings saved under filesDir/draw, newest first, drops a folder that
 * lost its draw.png, deletes a drawing, refreshes the draw tables, and opens the draw screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DrawTestApp::class)
class StudioViewModelTest {
    private lateinit var server: PainterSpaceServer
    private lateinit var app: DrawTestApp

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        app = RuntimeEnvironment.getApplication() as DrawTestApp
        // Set before any view model exists, so the palette refresh made when the studio opens goes
        // to this test's server.
        app.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Polls for at most 10 s, idling the main looper each round so posted LiveData values are
     * delivered. On timeout it returns without failing, so the assertions that follow report the
     * problem.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Saves an 8×8 ARGB bitmap and returns its id. The 5 ms pause keeps two saves made back to
     * back apart in time. The cast throws ClassCastException if the save did not succeed, which
     * ends the test.
     */
    private fun save(): Long {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val result = runBlocking { app.repository.saveDrawing(null, bitmap, Color.WHITE) }
        Thread.sleep(5)
        return (result as Result.Success).data.id
    }

    @Test
    fun listsDeletesAndRefreshes() {
        val first = save()
        val second = save()
        // An empty folder with no draw.png inside, which the listing is expected to delete rather
        // than show.
        File(File(app.filesDir, "draw"), "123").mkdirs()
        // Moves the second drawing's showcase.png a minute into the future, so it is clearly the
        // newest when the list is sorted.
        File(File(app.filesDir, "draw/$second"), "showcase.png").setLastModified(System.currentTimeMillis() + 60_000)

        val viewModel = StudioViewModel(app.repository, app.repository, DrawUseCase(app.repository))
        // Both conditions are needed because the list and the palette refresh complete
        // independently of each other.
        waitFor { viewModel.draws.value?.size == 2 && runBlocking { app.paletteDao.fetchAll() }.isNotEmpty() }
        assertEquals(listOf(second, first), viewModel.draws.value!!.map { it.id })
        assertFalse(File(app.filesDir, "draw/123").exists())
        // Opening the studio fetched the draw palettes again.
        assertEquals(3, runBlocking { app.paletteDao.fetchAll() }.size)

        // Deletion removes the entry from draws and also deletes the drawing's whole folder, as
        // the assertions after the wait check.
        viewModel.delete(second)
        waitFor { viewModel.draws.value?.size == 1 }
        assertEquals(listOf(first), viewModel.draws.value!!.map { it.id })
        assertFalse(File(app.filesDir, "draw/$second").exists())

        // Only the extra is checked: getLongExtra returns the default 0 if "id" is missing, which
        // would not equal first.
        val intent = DrawStudioRouter().createIntent(app, first)
        assertEquals(first, intent.getLongExtra("id", 0))
    }
}
