/*
 * OkHttp interceptor that forwards each request without changes and returns the chain's response;
 * its Builder makes one from a Context alone, leaving the other constructor arguments null.
 */
package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class PassthroughInterceptor(
    context: Context,
    first: Any? = null,
    second: Any? = null,
    third: Any? = null,
    fourth: Any? = null
) : Interceptor {
    // Hands every request on unchanged
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(
        val context: Context
    ) {
        fun build(): PassthroughInterceptor =
            PassthroughInterceptor(
                context = context
            )
    }
}
