/*
 * Exports an image by uri, either through a dialog with size limits and optional EXIF removal or
 * by saving it to a file from a suspend call. The Int overload of showDialog widens maxShortSide
 * to Long and delegates, so an implementer only writes the Long version.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager

interface ImageExporter {
    interface Listener {
        fun onFinished()
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        uri: Uri,
        maxLongSide: Int,
        maxShortSide: Long,
        removeExif: Boolean
    )

    /**
     * The same with an id given as Int (a gallery type).
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        uri: Uri,
        maxLongSide: Int,
        maxShortSide: Int,
        removeExif: Boolean
    ) = showDialog(fragmentManager, uri, maxLongSide, maxShortSide.toLong(), removeExif)

    suspend fun saveToFile(
        context: Context,
        uri: Uri,
        uploadParam: UploadParam
    ): String?
}
