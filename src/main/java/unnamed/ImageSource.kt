/*
 * Parcelable closed set of image origins: a picture by string id, a creation by numeric id, or a
 * cached file by path. Each toString prints just its one field.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageSource : Parcelable {

    @Parcelize
    data class Picture(
        val id: String,
    ) : ImageSource() {
        override fun toString() = "Picture(id=$id)"
    }

    @Parcelize
    data class Creation(
        val id: Long,
    ) : ImageSource() {
        override fun toString() = "Creation(id=$id)"
    }

    @Parcelize
    data class CacheFile(
        val path: String,
    ) : ImageSource() {
        override fun toString() = "CacheFile(path=$path)"
    }
}
