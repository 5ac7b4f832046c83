/*
 * Receives callbacks for pushed streams, keyed by stream id: request headers, response headers,
 * data chunks and a reset with its error code. NO_OP returns true from every Boolean callback and
 * ignores resets.
 */
package unnamed

import java.io.IOException
import okio.BufferedSource

interface PushObserver {
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * NO_OP consumes the byteCount bytes from source by skipping them, leaving the source
     * positioned after this chunk.
     */
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        // @JvmField exposes NO_OP to Java as a static field rather than through a getter.
        @JvmField
        val NO_OP: PushObserver =
            object : PushObserver {
                override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                    return true
                }

                override fun onHeaders(
                    streamId: Int,
                    responseHeaders: List<Header>,
                    last: Boolean
                ): Boolean {
                    return true
                }

                @Throws(IOException::class)
                override fun onData(
                    streamId: Int,
                    source: BufferedSource,
                    byteCount: Int,
                    last: Boolean
                ): Boolean {
                    source.skip(byteCount.toLong()) // Discard the pushed data.
                    return true
                }

                override fun onReset(streamId: Int, errorCode: ErrorCode) {}
            }
    }
}
