package unnamed

import android.net.Uri
import android.provider.MediaStore

object MediaUris {

    /** The images of the device's external volume. */
    fun images(): Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}
