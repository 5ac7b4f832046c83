/*
 * An IOException whose message and stream field both carry the ErrorCode.
 */
package unnamed

import java.io.IOException

class StreamResetException(
    @JvmField val stream: ErrorCode
) : IOException("stream was reset: $stream")
