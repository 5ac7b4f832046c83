package unnamed

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * Shows an image full size over the current screen.
 */
object ImageNavigator {

    fun openImage(fragment: Fragment, imageUrl: String, navigator: AppNavigator) {
        val context = fragment.requireContext()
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

/** The app's configuration (channel and the like). */
typealias AppConfig = SupportInfo
