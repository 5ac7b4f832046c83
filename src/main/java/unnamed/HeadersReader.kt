/*
 * Reads CRLF- or LF-terminated UTF-8 lines from a buffered source and gathers them into OkHttp
 * Headers until a blank line. All reads share one byte budget of 256 KiB, and each line's length
 * is deducted from it, so the whole header block together stays under the limit.
 */
package unnamed

import okhttp3.Headers
import okio.BufferedSource

class HeadersReader(private val source: BufferedSource) {
    private var headerLimit: Long = HEAD_BODY_SIZE_LIMIT

    fun readLine(): String {
        // okio throws EOFException when no line break appears within the remaining budget or the
        // source ends first.
        val line = source.readUtf8LineStrict(headerLimit)
        headerLimit -= line.length.toLong()
        return line
    }

    fun readHeaders(): Headers {
        val builder = Headers.Builder()

        while (true) {
            val line = this.readLine()
            if (line.isEmpty()) {
                break
            }

            // addLenient takes the raw line without strict validation of the name or value.
            builder.addLenient(line)
        }

        return builder.build()
    }

    companion object {
        val HEAD_BODY_SIZE_LIMIT = 256 * 1024L
    }
}
