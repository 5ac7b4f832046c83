/*
 * Tests PictureResourcesRepositoryImpl directly on the IO dispatcher, with a Retrofit pointed at a
 * PainterSpaceServer started fresh for each test. Native graphics mode is used so layer bitmaps
 * hold pixels. Zip URLs are scraped from the server's template/home JSON. A picture is fetched
 * with fetchRemotePicture, read with fetchRemoteItem and written with updateItem, and the results
 * are checked on disk under filesDir/images/<id>. The layered test also drives a
 * ColorfulLayerImageView inside a bare ComponentActivity to produce the layer that is saved.
 */
package com.mellarel.painterspace.app.picture

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Looper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import stubs.server.PainterSpaceServer
import unnamed.Background
import unnamed.OnFillDownListener
import unnamed.PictureResourcesRepositoryImpl
import unnamed.RemotePicture
import unnamed.Result

/**
 * The picture repository's rules behind colouring, against the server stand-in: a layered
 * picture is unpacked into layers whose tint is kept, a failed download leaves nothing behind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureColouringTest {

    private lateinit var server: PainterSpaceServer
    private lateinit var repository: PictureResourcesRepositoryImpl
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        repository = PictureResourcesRepositoryImpl(
            Dispatchers.IO, context, Retrofit.Builder().baseUrl(server.baseUrl).build()
        )
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Matches every "url" value ending in .zip and turns JSON-escaped "\/" back into "/". Results
     * keep document order, so [0] is the first zip listed.
     */
    private fun zipUrls(): List<String> {
        val request = Request.Builder().url(server.baseUrl + "template/home").build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return Regex("\"url\":\"([^\"]+\\.zip)\"").findAll(body)
            .map { it.groupValues[1].replace("\\/", "/") }.toList()
    }

    /**
     * Builds a RemotePicture whose first two arguments are both id, with zipUrl as the fourth; the
     * other fields are empty strings, zeros and true.
     */
    private fun picture(id: String, zipUrl: String) =
        RemotePicture(id, id, null, zipUrl, "", 0, "", 0, true)

    /**
     * Runs the suspend block on Dispatchers.IO while blocking the test thread, then returns its
     * value.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun aLayeredPictureIsUnpackedIntoLayers() {
        // The bare cast is the assertion: a failed fetch throws ClassCastException.
        io { repository.fetchRemotePicture(RemotePicture("p1", "p1", zipUrls()[0], "", "", 0, "", 0, true)) } as Result.Success
        val layer = (io { repository.fetchRemoteItem("p1") } as Result.Success).data as Background.Layer
        // More than one original layer, one inset per layer, and no working layer yet tinted.
        assertTrue(layer.originalCount > 1)
        assertEquals(layer.originalCount, layer.insets.size)
        assertTrue(layer.working.all { it == null })

        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val view = ColorfulLayerImageView(activity, Robolectric.buildAttributeSet().build())
        view.setPictureBitmap(layer)
        // The listener sets done when the tint finishes. The loop below idles the main looper
        // until then and has no time limit.
        var done = false
        view.onFillDownListener = OnFillDownListener { done = true }
        view.tintLayer(0, Color.GREEN)
        while (!done) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Undo leaves the layer unfilled in what is saved; redo fills it again.
        view.undo()
        // Saved after undo, every working layer must read back as null.
        io { repository.updateItem("p1", view.pictureBitmapToSave) }
        assertTrue(((io { repository.fetchRemoteItem("p1") } as Result.Success).data as Background.Layer).working.all { it == null })
        view.redo()
        io { repository.updateItem("p1", view.pictureBitmapToSave) }
        val reopened = (io { repository.fetchRemoteItem("p1") } as Result.Success).data as Background.Layer
        // Index 0 holds the highest layer, which is saved as working/N.png.
        assertTrue(File(context.filesDir, "images/p1/working/${layer.originalCount}.png").exists())
        val tinted = reopened.working[0]!!
        // Finds the first fully opaque pixel in row-major order and expects it to hold the tint
        // colour.
        val opaque = (0 until tinted.width * tinted.height).first { Color.alpha(tinted.getPixel(it % tinted.width, it / tinted.width)) == 255 }
        assertEquals(Color.GREEN, tinted.getPixel(opaque % tinted.width, opaque / tinted.width))
        // Only index 0 was tinted, so every other layer must still be null.
        assertTrue(reopened.working.drop(1).all { it == null })
    }

    @Test
    fun aFailedDownloadShowsTheCodesError() {
        // missing.zip is not on the server, so the fetch fails with the generic error message and
        // no images/gone folder is left.
        val result = io { repository.fetchRemotePicture(picture("gone", server.baseUrl + "files/zips/missing.zip")) }
        result as Result.Failure
        assertEquals(context.getString(R.string.error_generic), result.exception.message)
        assertFalse(File(context.filesDir, "images/gone").exists())
    }

    @Test
    fun aFailedDownloadKeepsTheSavedProgress() {
        io { repository.fetchRemotePicture(RemotePicture("p1", "p1", zipUrls()[0], "", "", 0, "", 0, true)) } as Result.Success
        // Writes the unpacked picture back once, which puts working.png on disk before the failing
        // refetch.
        io { repository.updateItem("p1", (io { repository.fetchRemoteItem("p1") } as Result.Success).data) }
        val missing = server.baseUrl + "files/zips/missing.zip"
        val result = io { repository.fetchRemotePicture(RemotePicture("p1", "p1", missing, "", "", 0, "", 0, true)) }
        // The file check comes before the cast, so it holds however the failure is reported.
        assertTrue(File(context.filesDir, "images/p1/working.png").exists())
        result as Result.Failure
    }
}
