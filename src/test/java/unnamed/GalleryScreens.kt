package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

/**
 * Test wiring of the topic screens against the server stand-in: the view models over the app's
 * repositories and use cases, handed to the screens the way the app's injector does.
 */
class GalleryScreens(val server: PainterSpaceServer, private val context: Application) {

    /** The token of the signed-in user; null while nobody is signed in. */
    var token: String? = null

    fun signIn(puid: String) {
        val body = FormBody.Builder().add("pid", "test").add("puid", puid).build()
        val request = Request.Builder().url(server.baseUrl + "account/authorization").post(body).build()
        OkHttpClient().newCall(request).execute().use {
            token = JSONObject(it.body!!.string()).getString("token")
        }
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token?.let { request.header("apitoken", it) }
                chain.proceed(request.build())
            }.build())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    private val profile = object : ProfileDataSource {
        override suspend fun fetchProfile() = Unit
        override suspend fun fetchToken(): Result<String> = Result.Failure("no token")
        override suspend fun clearProfile() = Unit
        override val nickname: String? get() = token
        override var avatarUrl: String?
            get() = token
            set(value) {
                token = value
            }
    }

    private val dispatcher get() = RequestDispatcher(Dispatchers.IO, profile)

    val gallery by lazy { GalleryRepository(context, retrofit, GalleryMapper(), UploaderMapper()) }

    /** The topic repository; the gallery tests never reach it. */
    var topics: PaymentRepository = object : PaymentRepository {
        override fun observeOrders(coroutineScope: kotlinx.coroutines.CoroutineScope, userId: Long, pageSize: Int) = error("not used")
        override fun observeStatus(coroutineScope: kotlinx.coroutines.CoroutineScope) = error("not used")
        override suspend fun fetchOrder(orderId: Long) = error("not used")
        override suspend fun cancelOrder(orderId: Long) = error("not used")
        override suspend fun retryOrder(orderId: Long) = error("not used")
        override suspend fun refundOrder(orderId: Long) = error("not used")
        override suspend fun syncOrders() = error("not used")
        override suspend fun downloadFile(url: String) = error("not used")
        override suspend fun purchaseItem(productId: Long, itemName: String) = error("not used")
    }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            UploadDialogViewModel::class.java -> UploadDialogViewModel(
                UploadParamUseCase(
                    Dispatchers.IO,
                    NetworkRepository(context, retrofit, CreationTypeMapper(), UploadParamMapper()),
                    dispatcher
                ),
                UploadGalleryWork(Dispatchers.IO, gallery, dispatcher),
                UploadTopicUseCase(Dispatchers.IO, topics, dispatcher)
            )
            TopicViewModel::class.java -> TopicViewModel(topics)
            else -> error("no view model $modelClass")
        } as T
    }

    /** Hands each screen what it asks to be injected. */
    val injector: AndroidInjector<Any> = AndroidInjector { target -> injectTopics(target) }

    /** The topic screens' injection, set by the topic tests. */
    var injectTopics: (Any) -> Unit = { error("no injection for $it") }

    companion object {
        /** The screens of the current test; the app injects from it. */
        lateinit var current: GalleryScreens

        fun idle() {
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Runs the main looper until [done] holds or 20 seconds have passed. */
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                idle()
                Thread.sleep(10)
            }
        }
    }
}

/** The test application: activities get their dependencies from [GalleryScreens.current]. */
class ScreensApp : Application(), dagger.android.HasAndroidInjector {
    override fun androidInjector(): AndroidInjector<Any> = GalleryScreens.current.injector
}
