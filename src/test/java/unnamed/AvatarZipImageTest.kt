/*
 * Follows one dress-up part from the server to a decoded bitmap. The Retrofit API lists subjects
 * and categories. EncryptionUtils builds the part info from the part and the response headers,
 * downloads the zip and derives its password. The resulting ZipImage goes to whatever model loader
 * Glide's registry holds for it. The fetcher is driven by hand instead of through a Glide request,
 * so the test reads the stream itself and must call cleanup. Native graphics mode lets
 * BitmapFactory decode real pixel data.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer
import java.io.InputStream

/**
 * An avatar part's image: its zip from the server stand-in, opened with the password
 * derived from the stored part info, through the loader the app's Glide module registers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarZipImageTest {

    private lateinit var server: PainterSpaceServer
    private lateinit var retrofit: retrofit2.Retrofit
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A new server for each test, shut down in tearDown.
        server = PainterSpaceServer().start()
        retrofit = retrofit2.Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aDressUpPartIsDrawnFromItsZip() = runBlocking {
        val api = retrofit.create(AvatarApi::class.java)
        val subject = api.fetchAvatarCategories(1, 10).first()
        val response = api.fetchDressUpCategories(subject.subjectId, 1, 20)
        // Takes the first part of the first category that has any parts. first throws
        // NoSuchElementException if no category has one.
        val part = response.body()!!.first { it.dressupList.isNotEmpty() }.dressupList.first()

        // The info needs the headers of this same category response, so the part and its response
        // must stay paired.
        val info = EncryptionUtils.buildPartJson(part = part.repBnu, headers = response.headers())
        val file = EncryptionUtils.downloadZip(context, retrofit, part.image)
        // The password comes from decoding the info just built. The file path and that password
        // together form the model Glide loads.
        val image = ZipImage(file.absolutePath, password = EncryptionUtils.decodePart(info))

        // The loader is there only through the hand-written generated module.
        val loaders = Glide.get(context).registry.getModelLoaders(image)
        assertTrue(loaders.isNotEmpty())
        @Suppress("UNCHECKED_CAST")
        val fetcher = loaders.first().buildLoadData(image, 0, 0, Options())!!.fetcher as DataFetcher<InputStream>
        var stream: InputStream? = null
        // The stream is read right after loadData returns, so the fetcher must report
        // synchronously. A failure is rethrown so the test fails with the loader's own exception.
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {
                stream = data
            }

            override fun onLoadFailed(e: Exception) = throw e
        })
        val bitmap = BitmapFactory.decodeStream(stream)
        // cleanup runs only after decoding, so the stream is still open while BitmapFactory reads
        // it.
        fetcher.cleanup()
        assertNotNull(bitmap)
        // The decoded image must be 400 pixels wide.
        assertEquals(400, bitmap.width)
    }
}
