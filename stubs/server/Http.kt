// Stand-in of the app's server for tests (not part of the app): the HTTP pieces of PainterSpaceServer
// (request parsing, JSON answers, errors). Started by tests and by the start command with
// `PainterSpaceServer().start()`; see PainterSpaceServer.kt.
package stubs.server

import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * An error answer: the app's code looks only at the HTTP status (a suspend call throws
 * HttpException, a Call's body() is null), the body carries a message for people.
 */
internal class HttpError(val status: Int, message: String) : Exception(message)

internal fun badRequest(message: String): Nothing = throw HttpError(400, message)
internal fun forbidden(message: String): Nothing = throw HttpError(403, message)
internal fun notFound(message: String): Nothing = throw HttpError(404, message)

/** One request as the routes see it: path variables, query, form or multipart fields. */
internal class Req(val raw: RecordedRequest, val path: List<String>) {
    val method: String = raw.method ?: "GET"
    val body: ByteArray = raw.body.clone().readByteArray()
    private val contentType = raw.getHeader("Content-Type").orEmpty()
    val form: Map<String, String> =
        if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(String(body)) else emptyMap()
    val parts: Map<String, Part> =
        if (contentType.startsWith("multipart/form-data")) parseMultipart(contentType, body) else emptyMap()
    var vars: List<String> = emptyList()

    fun query(name: String): String? = raw.requestUrl?.queryParameter(name)

    fun field(name: String): String = form[name] ?: parts[name]?.text ?: badRequest("missing field $name")

    fun optField(name: String): String? = form[name] ?: parts[name]?.text

    fun intQuery(name: String): Int =
        (query(name) ?: badRequest("missing query $name")).toIntOrNull() ?: badRequest("$name is no number")

    /** The user's token, sent as the `apitoken` header, query parameter or form field. */
    val token: String? get() = raw.getHeader("apitoken") ?: query("apitoken") ?: optField("apitoken")
}

internal class Part(val fileName: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
    val name = it.substringBefore('=')
    URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

private fun parseMultipart(contentType: String, body: ByteArray): Map<String, Part> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"')
    if (boundary.isEmpty()) badRequest("multipart without boundary")
    // ISO-8859-1 maps every byte to one char, so the file bytes survive the round trip.
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { section ->
        val headerEnd = section.indexOf("\r\n\r\n")
        if (headerEnd < 0) badRequest("broken multipart part")
        val headers = section.substring(0, headerEnd)
        val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: badRequest("part without name")
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
        val content = section.substring(headerEnd + 4).removeSuffix("\r\n")
        name to Part(fileName, content.toByteArray(Charsets.ISO_8859_1))
    }
}

internal fun jsonResponse(status: Int, value: Any?): MockResponse = MockResponse()
    .setResponseCode(status)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(toJson(value))

internal fun bytesResponse(bytes: ByteArray, type: String): MockResponse = MockResponse()
    .setHeader("Content-Type", type)
    .setBody(Buffer().write(bytes))

/** Writes maps, lists, strings, numbers, booleans and null as JSON; null map values are left out. */
internal fun toJson(value: Any?): String = StringBuilder().also { writeJson(it, value) }.toString()

private fun writeJson(out: StringBuilder, value: Any?) {
    when (value) {
        null, is Unit -> out.append(if (value == null) "null" else "{}")
        is String -> {
            out.append('"')
            value.forEach { c ->
                when {
                    c == '"' || c == '\\' -> out.append('\\').append(c)
                    c < ' ' -> out.append(String.format("\\u%04x", c.code))
                    else -> out.append(c)
                }
            }
            out.append('"')
        }
        is Number, is Boolean -> out.append(value.toString())
        is Map<*, *> -> {
            out.append('{')
            value.entries.filter { it.value != null }.forEachIndexed { i, (k, v) ->
                if (i > 0) out.append(',')
                writeJson(out, k.toString())
                out.append(':')
                writeJson(out, v)
            }
            out.append('}')
        }
        is Iterable<*> -> {
            out.append('[')
            value.forEachIndexed { i, v ->
                if (i > 0) out.append(',')
                writeJson(out, v)
            }
            out.append(']')
        }
        else -> error("no JSON for ${value::class}")
    }
}

/** One page of a list: pages count from 1, as the app asks for them. */
internal fun <T> List<T>.page(index: Int, count: Int): List<T> {
    if (index < 1 || count < 1) badRequest("index and count start at 1")
    return drop((index - 1) * count).take(count)
}
