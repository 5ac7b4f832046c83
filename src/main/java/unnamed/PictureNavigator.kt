/*
 * Describes navigation to a picture screen; toPictureActivity simply forwards both optional
 * arguments to navigateTo.
 */
package unnamed

import android.view.ViewGroup

interface PictureNavigator {

    val requestCode: Int

    val container: ViewGroup

    fun toPictureActivity(path: String? = null, picture: RemotePicture? = null) = navigateTo(path, picture)

    fun navigateTo(id: String? = null, picture: RemotePicture? = null)
}
