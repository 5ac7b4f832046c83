/*
 * Builds the networking stack: an OkHttp client with three interceptors, and a Retrofit instance
 * that uses Moshi for conversion. The create method wraps Retrofit construction in an
 * InstanceProvider, which reads the client and base URL inside its lambda rather than when create
 * is called.
 */
package unnamed

import android.content.Context
import androidx.collection.ArrayMap
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Api 客户端工厂类
 */
object ApiClientFactory {

    @JvmStatic
    fun createOkHttpClient(
        context: Context,
        publicParamsCache: Provider<ArrayMap<String, String>>
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added: passthrough first,
        // then public parameters, then context.
        return OkHttpClient.Builder().addInterceptor(
            PassthroughInterceptor.Builder(context).build()
        ).addInterceptor(RequestInterceptors.PublicParamsInterceptor {
            // The provider is queried inside this lambda, not when the client is built.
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
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String): retrofit2.Retrofit =
        retrofit2.Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create()).build()
}
