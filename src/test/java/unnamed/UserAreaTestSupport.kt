package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.Moshi
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

/**
 * Test application for the user-area screens: it injects the screens through [inject], set by
 * each test, in place of the app's object graph.
 */
class UserAreaTestApp : Application(), HasAndroidInjector {

    var inject: (Any) -> Unit = {}

    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { inject(it) }
}

/** A view-model factory that makes [ViewModel]s with [create]. */
fun viewModelFactory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

/**
 * The app's Retrofit against [server], sending [token] as the server's `apitoken` header when
 * there is one.
 */
fun testRetrofit(server: PainterSpaceServer, token: () -> String? = { null }): Retrofit {
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        token()?.let { request.header("apitoken", it) }
        chain.proceed(request.build())
    }.build()
    return retrofit2.Retrofit.Builder().baseUrl(server.baseUrl).client(client)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
}

/** Signs a stand-in account in on [server] and gives its token. */
fun signIn(server: PainterSpaceServer, puid: String = "user-area-test"): String {
    val body = testRetrofit(server).create(UserApi::class.java)
        .authorizeAccount("qq", puid, "Tester", null).execute().body()!!.string()
    return JSONObject(body).getString("token")
}

/** Runs the main looper until [done] holds, waiting for the server stand-in's answers. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.nanoTime() + 10_000_000_000L
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done() || System.nanoTime() > deadline) return
        Thread.sleep(20)
    }
}
