/*
 * Exposes a write Sink that may fail with IOException, plus abort.
 */
package unnamed

import java.io.IOException
import okio.Sink

/**
 * 提供用于写入内容的 Sink，并可中止。
*/
interface StreamingBody {
    @Throws(IOException::class)
    fun body(): Sink

    fun abort()
}
