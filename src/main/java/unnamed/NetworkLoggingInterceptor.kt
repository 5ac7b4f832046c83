/*
 * Casts the chain to InterceptorChain, attaches the exchange from call.initExchange, then proceeds
 * with the chain's request.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为本次调用初始化数据交换后，交给后续拦截器处理
 */
object NetworkLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as InterceptorChain
        return realChain
            .copyWith(exchange = realChain.call.initExchange(realChain))
            .proceed(realChain.chainRequest)
    }
}
