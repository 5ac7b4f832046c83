/*
 * Builds the upload dialog's view model by hand from the gallery and network repositories, a
 * RequestDispatcher whose profile source carries only the token, and a topic repository that
 * throws on every call. All of these use Retrofit pointed at a server started per test. Uploads go
 * through FileUploader to the upload URL set in a system property. Each result is awaited by
 * idling the paused main looper until uploadResult holds a value. Because await stops at the first
 * non-null value, any test that uploads twice must reset uploadResult to null between uploads.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

/**
 * The rules of the upload against the server stand-in: no upload without a signed-in user, and the
 * upload page closes the banners once the day's uploads (to the Qiniu stand-in) reach the limit; an
 * upload past the limit fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GalleryUploadTest {

    private lateinit var server: PainterSpaceServer
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = PainterSpaceServer().start()
        // The upload URL goes through a system property. tearDown clears it before stopping the
        // server, so no later test sees this server's address.
        System.setProperty("painterspace.uploadUrl", server.uploadUrl)
    }

    @After
    fun stopServer() {
        System.clearProperty("painterspace.uploadUrl")
        server.shutdown()
    }

    /** Signs a user in on the server (the test's own call) and returns its token. */
    private fun signIn(puid: String): String {
        // Posts the pid and puid form fields to account/authorization and reads token from the
        // JSON reply. A missing body fails at !!.
        val body = FormBody.Builder().add("pid", "test").add("puid", puid).build()
        val request = Request.Builder().url(server.baseUrl + "account/authorization").post(body).build()
        OkHttpClient().newCall(request).execute().use {
            return JSONObject(it.body!!.string()).getString("token")
        }
    }

    /**
     * With a token, every request carries it in the apitoken header. With null, no header is
     * added, which is how the signed-out case is made.
     */
    private fun retrofit(token: String?): Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("apitoken", it) }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()

    /**
     * fetchToken always fails and fetchProfile does nothing. The token doubles as nickname and
     * avatarUrl, so a null token leaves both null.
     */
    private fun dispatcher(token: String?) = RequestDispatcher(Dispatchers.IO, object : ProfileDataSource {
        override suspend fun fetchProfile() = Unit
        override suspend fun fetchToken(): Result<String> = Result.Failure("no token")
        override suspend fun clearProfile() = Unit
        override val nickname: String? = token
        override var avatarUrl: String? = token
    })

    /**
     * Each use case gets its own RequestDispatcher built from the same token, and all three run on
     * Dispatchers.IO.
     */
    private fun uploadViewModel(retrofit: Retrofit, token: String?): UploadDialogViewModel {
        val gallery = GalleryRepository(context, retrofit, GalleryMapper(), UploaderMapper())
        val network = NetworkRepository(context, retrofit, CreationTypeMapper(), UploadParamMapper())
        // Every method throws if called, so any test that reaches the topic path fails at once
        // instead of getting a made-up result.
        val topics = object : PaymentRepository {
            override fun observeTopicWorks(coroutineScope: kotlinx.coroutines.CoroutineScope, topicId: Long, sortType: Int) = error("not used")
            override fun observeTopics(coroutineScope: kotlinx.coroutines.CoroutineScope) = error("not used")
            override suspend fun fetchTopic(topicId: Long) = error("not used")
            override suspend fun likeTopicWork(id: Long) = error("not used")
            override suspend fun unlikeTopicWork(id: Long) = error("not used")
            override suspend fun deleteTopicWork(id: Long) = error("not used")
            override suspend fun clearTopicWorks() = error("not used")
            override suspend fun downloadFile(url: String) = error("not used")
            override suspend fun uploadTopicWork(topicId: Long, imageUrl: String) = error("not used")
        }
        return UploadDialogViewModel(
            UploadParamUseCase(Dispatchers.IO, network, dispatcher(token)),
            UploadGalleryWork(Dispatchers.IO, gallery, dispatcher(token)),
            UploadTopicUseCase(Dispatchers.IO, topics, dispatcher(token))
        )
    }

    /**
     * Writes a blank 8x8 PNG into the cache dir under the given name and returns a file Uri.
     * Reusing a name overwrites the earlier file.
     */
    private fun imageUri(name: String): Uri {
        val file = File(context.cacheDir, name)
        file.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return Uri.fromFile(file)
    }

    /**
     * Polls every 10 ms, idling the paused main looper so posted LiveData values land. Fails with
     * IllegalStateException once 20 s pass with no value.
     */
    private fun <T> await(data: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (data.value == null) {
            check(System.currentTimeMillis() < deadline) { "no value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    private fun upload(viewModel: UploadDialogViewModel, uploadType: Int, id: Long, uri: Uri): Result<Unit> {
        // Set before upload is called, so the call sees this test's type and the id in fileSize.
        viewModel.uploadType = uploadType
        viewModel.fileSize = id
        // The lambda sends the prepared file with its upload params through FileUploader, using
        // the test's context.
        viewModel.upload(uri) { file, param -> FileUploader.uploadFile(context, file, param) }
        return await(viewModel.uploadResult)
    }

    @Test
    fun uploadWithoutSignInFails() {
        // There is no token in the client or the profile source, and the upload must end in
        // Result.Failure.
        val result = upload(uploadViewModel(retrofit(null), null), 2, 1, imageUri("colouring.png"))

        assertTrue(result is Result.Failure)
    }

    @Test
    fun uploadPageClosesBannersAtTheDailyLimit() {
        // The same token goes into both the HTTP header and the profile source.
        val token = signIn("busy")
        val retrofit = retrofit(token)
        val viewModel = uploadViewModel(retrofit, token)
        val gallery = GalleryRepository(context, retrofit, GalleryMapper(), UploaderMapper())
        // The limit comes from the server's own upload info instead of being written into the
        // test. A failed read fails the test at the cast.
        val limit = (runBlocking { gallery.getUploadInfo() } as Result.Success).data.limit

        // With a limit of 0 the loop is skipped, and the checks below run straight away.
        repeat(limit) {
            // Cleared first because await returns as soon as uploadResult is non-null. Otherwise
            // it would return the previous upload's result.
            viewModel.uploadResult.value = null
            // Each upload writes a new file, for example work0.png and then work1.png.
            assertTrue(upload(viewModel, 2, 1, imageUri("work$it.png")) is Result.Success)
        }

        // The upload info is read again after the uploads, and no banner may still allow
        // uploading.
        val page = (runBlocking { gallery.getUploadInfo() } as Result.Success).data
        assertFalse(page.banners.any { it.canUpload })
        // Reset again so the extra upload's own result is awaited. One upload past the limit must
        // fail.
        viewModel.uploadResult.value = null
        assertTrue(upload(viewModel, 2, 1, imageUri("one-more.png")) is Result.Failure)
    }
}
