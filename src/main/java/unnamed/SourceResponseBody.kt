/*
 * Builds an OkHttp response body from a given mime type, length and buffered source, and returns
 * each value as it was stored.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class SourceResponseBody(
    private val mimeType: String?,
    private val responseLength: Long,
    private val bufferedSource: BufferedSource,
) : ResponseBody() {

    /**
     * A null or unparseable mime type gives a null content type.
     */
    override fun contentType(): MediaType? =
        mimeType?.toMediaTypeOrNull()

    override fun contentLength(): Long =
        responseLength

    override fun source(): BufferedSource =
        bufferedSource
}
