/*
 * Decodes a file into a full bitmap through Glide, skipping the disk and memory caches so each
 * call reads the file as it is now.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

/**
 * Blocks until decoding ends, because submit().get() waits on the request.
 */
@WorkerThread
fun File.loadBitmap(context: Context): Bitmap {
    return Glide.with(context)
        .asBitmap()
        .load(this)
        .signature(FileModifiedKey(lastModified()))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .submit()
        .get()
}
