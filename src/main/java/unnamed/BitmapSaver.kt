/*
 * Saves a bitmap as an image named by the current millisecond time under DCIM/Camera and returns
 * its Uri. When SdkChecks.isAtLeastQ() holds, it inserts a pending MediaStore row, writes the
 * compressed bytes through that row's descriptor and then clears the pending flag. Otherwise it
 * writes a file directly, starts a media scan, broadcasts a scan intent and, if
 * SdkChecks.needsMediaStoreInsert() holds, inserts the row itself. Both paths compress at quality
 * 95.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.contentValuesOf
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap 保存工具类
 */
class BitmapSaver(private val context: Context) {

    private fun onScanCompleted(path: String?, uri: Uri?) {
        // Do nothing
    }

    fun saveBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Uri = if (SdkChecks.isAtLeastQ()) {
        saveBitmapToMediaStore(bitmap, format)
    } else {
        // The file is written before the try, so a write failure propagates to the caller.
        // Failures in scanning or indexing are caught and ignored, and the file Uri is still
        // returned.
        val file = createImageFile(bitmap, format)
        try {
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { path, uri ->
                onScanCompleted(path, uri)
            }
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = Uri.fromFile(file)
            context.sendBroadcast(mediaScanIntent)
            if (SdkChecks.needsMediaStoreInsert()) {
                // MediaStore date columns hold seconds, so the millisecond clock is divided by
                // 1000; for example, 12345 ms becomes 12.
                val time = System.currentTimeMillis() / 1000
                val values = contentValuesOf(
                    MediaStore.Images.ImageColumns.DISPLAY_NAME to file.name,
                    MediaStore.Images.ImageColumns.MIME_TYPE to toMimeType(format),
                    MediaStore.Images.ImageColumns.DATE_ADDED to time,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED to time,
                    MediaStore.Images.ImageColumns.DATA to file.absolutePath
                )
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
        } catch (e: Exception) {
        }
        Uri.fromFile(file)
    }

    private fun createImageFile(bitmap: Bitmap, format: Bitmap.CompressFormat): File {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val directory = ensureDirectory(File(dcim, "Camera"))
        // Two saves in the same millisecond with the same format produce the same path.
        val file = recreateFile(
            File(
                directory,
                System.currentTimeMillis().toString() + "." + toExtension(format)
            )
        )
        // use closes the stream even if compress throws.
        FileOutputStream(file).use { stream ->
            bitmap.compress(format, 95, stream)
        }
        return file
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveBitmapToMediaStore(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat
    ): Uri {
        val contentValues = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                System.currentTimeMillis().toString() + "." + toExtension(format)
            )
            put(MediaStore.MediaColumns.MIME_TYPE, toMimeType(format))
            // A pending entry is hidden from other apps until the update at the end sets
            // IS_PENDING back to 0.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Camera")
        }
        val resolver = context.contentResolver
        // insert may return null, in which case the !! below throws NullPointerException.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        resolver.openFileDescriptor(uri!!, "w", null)?.use { pfd ->
            FileOutputStream(pfd.fileDescriptor).use { stream ->
                bitmap.compress(format, 95, stream)
            }
        }
        // Clearing first makes the update change only IS_PENDING, not the name, type or path set
        // above.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, contentValues, null, null)
        return uri
    }

    companion object
}
