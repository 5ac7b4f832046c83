package com.mellarel.painterspace.app.picture

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.squareup.moshi.Moshi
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
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer
import unnamed.Background
import unnamed.BadgeItem
import unnamed.OnFillDownListener
import unnamed.PaletteApi
import unnamed.PaletteConverter
import unnamed.PictureResourcesRepositoryImpl
import unnamed.RemotePicture
import unnamed.Result
import unnamed.mapWith

/**
 * Colouring a picture (J6) through the picture repository and the editor views, against the
 * server stand-in. PictureActivity and PictureViewModel wait for the user use case (GetUser).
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

    private fun zipUrls(): List<String> {
        val request = Request.Builder().url(server.baseUrl + "template/home").build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return Regex("\"url\":\"([^\"]+\\.zip)\"").findAll(body)
            .map { it.groupValues[1].replace("\\/", "/") }.toList()
    }

    private fun picture(id: String, zipUrl: String) =
        RemotePicture(id, id, null, zipUrl, "", 0, "", 0, true)

    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun fill(view: ColorfulSolidImageView, x: Int, y: Int, color: Int) {
        var done = false
        view.onFillDownListener = OnFillDownListener { done = true }
        view.fillColorToSameArea(x, y, color)
        while (!done) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun openFillTwoAreasSaveReopenAndRedraw() {
        // The second picture of a category holds only its sketch.
        val local = io { repository.fetchRemotePicture(picture("p2", zipUrls()[1])) }
        local as Result.Success
        val projectDir = File(context.filesDir, "images/p2")
        assertTrue(File(projectDir, "sketch.png").exists())
        assertTrue(File(projectDir, "info.txt").exists())

        val solid = (io { repository.fetchRemoteItem("p2") } as Result.Success).data as Background.Solid
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val view = ColorfulSolidImageView(activity, null)
        view.setPictureBitmap(solid)
        val bitmap = solid.bitmap
        // The border is a line; (10, 10) lies in the background around the shapes.
        fill(view, 10, 10, Color.RED)
        val inner = (0 until bitmap.width * bitmap.height).first { bitmap.getPixel(it % bitmap.width, it / bitmap.width) == Color.WHITE }
        val innerX = inner % bitmap.width
        val innerY = inner / bitmap.width
        fill(view, innerX, innerY, Color.BLUE)
        assertEquals(Color.BLACK, bitmap.getPixel(0, 0))

        io { repository.updateItem("p2", view.pictureBitmapToSave) }
        assertTrue(File(projectDir, "working.png").exists())

        val reopened = (io { repository.fetchRemoteItem("p2") } as Result.Success).data as Background.Solid
        assertEquals(Color.RED, reopened.bitmap.getPixel(10, 10))
        assertEquals(Color.BLUE, reopened.bitmap.getPixel(innerX, innerY))
        assertEquals(Color.BLACK, reopened.bitmap.getPixel(0, 0))

        // Redraw deletes the progress; the sketch is shown again.
        io { repository.deleteFile("p2") }
        assertFalse(File(projectDir, "working.png").exists())
        val redrawn = (io { repository.fetchRemoteItem("p2") } as Result.Success).data as Background.Solid
        assertEquals(Color.WHITE, redrawn.bitmap.getPixel(10, 10))
    }

    @Test
    fun aLayeredPictureIsUnpackedIntoLayers() {
        io { repository.fetchRemotePicture(RemotePicture("p1", "p1", zipUrls()[0], "", "", 0, "", 0, true)) } as Result.Success
        val layer = (io { repository.fetchRemoteItem("p1") } as Result.Success).data as Background.Layer
        assertTrue(layer.originalCount > 1)
        assertEquals(layer.originalCount, layer.insets.size)
        assertTrue(layer.working.all { it == null })

        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val view = ColorfulLayerImageView(activity, Robolectric.buildAttributeSet().build())
        view.setPictureBitmap(layer)
        var done = false
        view.onFillDownListener = OnFillDownListener { done = true }
        view.tintLayer(0, Color.GREEN)
        while (!done) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        io { repository.updateItem("p1", view.pictureBitmapToSave) }
        val reopened = (io { repository.fetchRemoteItem("p1") } as Result.Success).data as Background.Layer
        // Index 0 holds the highest layer, which is saved as working/N.png.
        assertTrue(File(context.filesDir, "images/p1/working/${layer.originalCount}.png").exists())
        val tinted = reopened.working[0]!!
        val opaque = (0 until tinted.width * tinted.height).first { Color.alpha(tinted.getPixel(it % tinted.width, it / tinted.width)) == 255 }
        assertEquals(Color.GREEN, tinted.getPixel(opaque % tinted.width, opaque / tinted.width))
        assertTrue(reopened.working.drop(1).all { it == null })
    }

    @Test
    fun aFailedDownloadShowsTheCodesError() {
        val result = io { repository.fetchRemotePicture(picture("gone", server.baseUrl + "files/zips/missing.zip")) }
        result as Result.Failure
        assertEquals(context.getString(R.string.error_generic), result.exception.message)
        assertFalse(File(context.filesDir, "images/gone").exists())
    }

    @Test
    fun aLockedPaletteStaysLocked() {
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(PaletteApi::class.java)
        val palettes = io { api.fetchPalettes().execute().body()!! }.mapWith(PaletteConverter())
        val locked = palettes.first { !it.isUnlock }

        val item = BadgeItem(locked)
        val itemView = LayoutInflater.from(context).inflate(R.layout.palette_badge_item, null)
        val holder = item.getViewHolder(itemView)
        item.bindView(holder, emptyList())
        assertEquals(View.VISIBLE, holder.icon.visibility)
        assertEquals(locked.name, holder.title.text.toString())
    }
}
