package unnamed

import android.content.Context
import androidx.collection.ArrayMap
import okhttp3.Interceptor
import okhttp3.Response

object RequestInterceptors {
    /**
     * Sends the public params (device, channel, version and the user's token) as headers of every
     * request; [params] is read for each request.
     */
    class PublicParamsInterceptor(private val params: () -> ArrayMap<String, String>) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder().apply {
                params().forEach { (name, value) -> header(name, value) }
            }.build()
            return chain.proceed(request)
        }
    }

    /**
     * Names the app and its version as the user agent.
     */
    class ContextInterceptor(private val context: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", "${context.packageName}/${ApiConfig.VERSION_NAME}")
                .build()
        )
    }
}
