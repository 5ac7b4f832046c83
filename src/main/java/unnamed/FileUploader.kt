/*
 * Suspends the caller while a file or an avatar image is uploaded with the Qiniu UploadManager,
 * then resumes with the remote key or with the avatar URL the server returns. uploadFile reads
 * file URIs directly and copies any other URI into a cache file first. uploadAvatar always scales
 * the image through Glide into a JPEG in the cache directory. Both use uploadConfiguration, and
 * both finish only when the SDK calls the completion handler, which resumes the continuation or
 * fails it.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okio.buffer
import okio.sink
import okio.source
import unnamed.content.prefs

/**
 * 文件上传器
 */
object FileUploader {

    /**
     * 上传文件
     */
    suspend fun uploadFile(
        context: Context,
        uri: Uri,
        uploadParam: UploadParam
    ) = suspendCoroutine<String> { continuation ->
        val file = if (uri.scheme == ContentResolver.SCHEME_FILE) {
            uri.toFile()
        } else {
            // The name comes from OpenableColumns.DISPLAY_NAME in the first cursor row; a null
            // cursor, an empty result or a null column all give null.
            val displayName =
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (!cursor.isNull(index)) cursor.getString(index) else null
                    } else {
                        null
                    }
                }
            // The extension is the text after the last dot, so photo.png gives png. A name with no
            // dot gives an empty extension, and a null name puts the text null into the file name.
            val format = displayName?.substringAfterLast('.', "")
            // 先把内容复制到缓存目录中的文件，再上传
            val outputFile = File(
                context.cacheDir,
                "file_to_upload.$format"
            )
            // The cache file name is fixed, so each call deletes and recreates the same file
            // before copying into it.
            if (outputFile.exists()) {
                outputFile.delete()
            }
            outputFile.createNewFile()
            // If openInputStream returns null, the empty file just created is the one uploaded.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                outputFile.sink().buffer().use { sink ->
                    inputStream.source().buffer().use { source ->
                        sink.writeAll(source)
                    }
                }
            }
            outputFile
        }
        // The remote key is computed once, so the handler resumes with exactly the key given to
        // put.
        val remoteName = uploadParam.buildRemoteName(file)
        UploadManager(uploadConfiguration()).put(
            file,
            remoteName,
            uploadParam.token,
            createUpCompletionHandler(continuation, remoteName),
            null
        )
    }

    /**
     * 上传头像
     */
    suspend fun uploadAvatar(
        context: Context,
        uri: Uri,
        uploadParam: UploadParam
    ) = suspendCoroutine<String> { continuation ->
        val file =
            File(context.cacheDir, "avatar_to_upload.jpg").recreate()
        // submit().get() loads the image synchronously and blocks the calling thread. The bitmap
        // is scaled to 256x256 and written as a JPEG at quality 95.
        file.outputStream().use { outputStream ->
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(256, 256) // 将图片调整为小头像
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .submit()
                .get()
                .compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
        }
        val configuration = uploadConfiguration()
        // The x:apitoken parameter carries the stored auth_token preference, or an empty string
        // when it is unset. The true argument turns on CRC checking, and ProgressIgnorer drops
        // progress reports.
        val uploadOptions = UploadOptions(
            mapOf(
                "x:apitoken" to context.prefs.getString("auth_token", "")
            ),
            getMimeType(file),
            true,
            ProgressIgnorer,
            null
        )
        UploadManager(configuration).put(
            file,
            uploadParam.buildRemoteName(file),
            uploadParam.token,
            UpCompletionHandler { key, info, res ->
                if (info != null && info.isOK && res != null) {
                    // Success needs an OK info and a response body; the avatar URL is read from
                    // the response's data.headImg field.
                    continuation.resume(res.getJSONObject("data").getString("headImg"))
                } else {
                    continuation.resumeWithException(IllegalStateException("${info?.error}"))
                }
            },
            uploadOptions
        )
    }

    /**
     * The upload configuration; the system property `painterspace.uploadUrl`, when set, sends the
     * uploads to that host instead of the SDK's own upload hosts.
     */
    private fun uploadConfiguration(): Configuration {
        val uploadUrl = System.getProperty("painterspace.uploadUrl")
            ?: return Configuration.Builder().build()
        // The port is kept only when the URL names one: a URL with port 8080 gives host:8080, and
        // one without a port gives just the host.
        val host = Uri.parse(uploadUrl).let { if (it.port == -1) "${it.host}" else "${it.host}:${it.port}" }
        // A FixedZone holding that single host, used over plain HTTP, replaces the SDK's default
        // zone selection.
        return Configuration.Builder().zone(FixedZone(arrayOf(host))).useHttps(false).build()
    }

    /**
     * Builds the handler for uploadFile. It ignores the key and the response, resumes with the
     * remote name on success, and otherwise fails with info.error wrapped in
     * IllegalStateException.
     */
    private fun createUpCompletionHandler(
        continuation: Continuation<String>,
        remoteName: String
    ) =
        UpCompletionHandler { _, info, _ ->
            if (info.isOK) {
                continuation.resume(remoteName)
            } else {
                continuation.resumeWithException(IllegalStateException(info.error))
            }
        }
}
