package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * Opens an image full size over the current screen.
 */
class AppNavigator @Inject constructor() {

    fun previewImage(context: Context, imageUrl: String) {
        val imageView = ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        Glide.with(context).load(imageUrl).into(imageView)
        AlertDialog.Builder(context)
            .setView(imageView)
            .show()
    }
}

object ImageNavigator {

    fun openImage(fragment: Fragment, imageUrl: String, navigator: AppNavigator) {
        navigator.previewImage(fragment.requireContext(), imageUrl)
    }
}

/** The app's configuration (channel and the like). */
typealias AppConfig = SupportInfo
