package unnamed

import android.content.Context
import androidx.collection.ArrayMap
import okhttp3.OkHttpClient

/**
 * Api 客户端工厂类
 */
object ApiClientFactory {

    @JvmStatic
    fun createOkHttpClient(
        context: Context,
        publicParamsCache: s21<ArrayMap<String, String>>
    ): OkHttpClient {
        // Interceptors run in the order they are added here.
        return OkHttpClient.Builder().addInterceptor(
            PassthroughInterceptor.Builder(context).build()
        ).addInterceptor(RequestInterceptors.PublicParamsInterceptor {
            // The cache is read on every request, so later changes to the public params reach
            // later calls.
            publicParamsCache.get()
        }).addInterceptor(RequestInterceptors.ContextInterceptor(context)).build()
    }

    /**
     * The graph's provider of the Retrofit client, built from the HTTP client and the base URL.
     */
    @JvmStatic
    fun create(
        okHttpClient: InstanceProvider<OkHttpClient>,
        baseUrl: InstanceProvider<String>,
    ): InstanceProvider<retrofit2.Retrofit> = InstanceProvider { createRetrofit(okHttpClient.get(), baseUrl.get()) }

    @JvmStatic
    @Suppress("SameParameterValue")
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String): s61 =
        retrofit2.Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
            .addConverterFactory(mr0.create()).build()
}
