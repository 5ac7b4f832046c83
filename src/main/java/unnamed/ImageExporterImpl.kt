package unnamed

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/**
 * Uploads an image through the upload dialog: upload type 2 to the gallery of type [id], 3 to the
 * topic [id].
 */
class ImageExporterImpl @Inject constructor() : ImageExporter {

    override fun showDialog(
        fragmentManager: FragmentManager,
        uri: Uri,
        maxLongSide: Int,
        maxShortSide: Long,
        removeExif: Boolean
    ) {
        UploadDialogFragment.newInstance(uri, maxLongSide, maxShortSide, removeExif)
            .show(fragmentManager, "upload")
    }

    override suspend fun saveToFile(context: Context, uri: Uri, uploadParam: UploadParam): String? =
        FileUploader.uploadFile(context, uri, uploadParam)
}
