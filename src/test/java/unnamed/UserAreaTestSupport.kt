package unnamed

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer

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
