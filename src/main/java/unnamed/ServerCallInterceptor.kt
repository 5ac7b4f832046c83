package unnamed

import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response
import okio.buffer

/** This is the last interceptor in the chain. It makes a network call to the server. */
class ServerCallInterceptor(val forWebSocket: Boolean) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException if the chain is any other Interceptor.Chain implementation.
        val realChain = chain as InterceptorChain
        val exchange = realChain.exchange
        val request = realChain.request
        val requestBody = request.body
        // Taken before the headers are written, so the sent time covers the whole request write.
        val sentRequestMillis = System.currentTimeMillis()

        exchange.writeRequestHeaders(request)

        // Makes sure responseHeadersStart fires exactly once, whichever path first reads headers.
        var invokeStartEvent = true
        var responseBuilder: Response.Builder? = null
        if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                // Headers must reach the server before blocking to wait for its 100 Continue
                // reply.
                exchange.flushRequest()
                responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                exchange.responseHeadersStart()
                invokeStartEvent = false
            }
            if (responseBuilder == null) {
                // A duplex body stays open after writeTo, so the application can keep streaming
                // into it.
                if (requestBody.isDuplex()) {
                    // Prepare a duplex body so that the application can send a request body later.
                    exchange.flushRequest()
                    val bufferedRequestBody = exchange.createRequestBody(request, true).buffer()
                    requestBody.writeTo(bufferedRequestBody)
                } else {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
                    requestBody.writeTo(bufferedRequestBody)
                    bufferedRequestBody.close()
                }
            } else {
                exchange.noRequestBody()
                if (!exchange.connection.isMultiplexed) {
                    // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1
                    // connection
                    // from being reused. Otherwise we're still obligated to transmit the request
                    // body to
                    // leave the connection in a consistent state.
                    exchange.noNewExchangesOnConnection()
                }
            }
        } else {
            exchange.noRequestBody()
        }

        // A duplex request is not finished here because its body is still being written.
        if (requestBody == null || !requestBody.isDuplex()) {
            exchange.finishRequest()
        }
        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
            if (invokeStartEvent) {
                exchange.responseHeadersStart()
                invokeStartEvent = false
            }
        }
        var response =
            responseBuilder
                .request(request)
                .handshake(exchange.connection.handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
        var code = response.code

        // A 100 here means the real status is still to come, so the headers are read a second
        // time.
        if (code == 100) {
            // server sent a 100-continue even though we did not request one.
            // try again to read the actual response
            responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
            if (invokeStartEvent) {
                exchange.responseHeadersStart()
            }

            response = responseBuilder
                .request(request)
                .handshake(exchange.connection.handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()

            code = response.code
        }

        exchange.responseHeadersEnd(response)

        // A 101 upgrade on a WebSocket gets an empty body, so the connection stream is not handed
        // out as a response body.
        response = if (forWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response
            // body.
            response.newBuilder()
                .body(EMPTY_RESPONSE)
                .build()
        } else {
            response.newBuilder()
                .body(exchange.openResponseBody(response))
                .build()
        }

        // A "close" from either side stops the connection from taking new exchanges.
        if (("close".equals(response.request.header("Connection"), ignoreCase = true)) ||
            "close".equals(response.header("Connection"), ignoreCase = true)
        ) {
            exchange.noNewExchangesOnConnection()
        }

        // Both 204 and 205 must carry no content. An unknown length (-1) or a null body passes
        // this check.
        if ((code == 204 || code == 205) &&
            ((response.body?.contentLength()
                ?: -1L) > 0L)
        ) {
            throw ProtocolException(
                "HTTP " + code + " had non-zero Content-Length: " + response.body?.contentLength()
            )
        }

        return response
    }
}
