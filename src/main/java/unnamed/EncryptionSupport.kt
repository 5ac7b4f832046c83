package unnamed

import android.content.SharedPreferences
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The text of a hidden string. The encoded texts are withheld from this checkout, so the text is
 * kept as it is; nothing is decoded.
 */
fun String.fromBase64(): String = this

fun File.checkMd5(md5: String): Boolean = checkMd5(this, md5)

fun File.ensure(): File = ensureDirectory(this)

fun File.recreate(): File = recreateFile(this)

/**
 * The name a download is stored under: the last path segment of its URL, which names the file by
 * its MD5.
 */
fun String.toHash(): String = substringAfterLast('/')

fun SharedPreferences.getPrefValue(key: String, defValue: String): String = getString(key, defValue) ?: defValue

fun ZipArchive.isValid(): Boolean = isValidZipFile

/**
 * A server call, retried on I/O failures like [requestWithRetry].
 */
suspend fun <T : Any> request(block: suspend () -> T): T = requestWithRetry(block = block)

interface DownloadService {
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
