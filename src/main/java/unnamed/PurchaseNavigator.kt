package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mellarel.painterspace.app.third.AuthActivity

/**
 * The steps around buying a picture: the parental check, the login and opening the picture.
 */
class PurchaseNavigator {

    /**
     * Told how the parental check over a purchase ended; a passed check leaves the purchase open.
     */
    interface Listener : ParentalCheck.Callback {
        override fun onConfirmed() = Unit
    }

    /** Asks for the parental password over the screen that holds [fragmentManager]. */
    fun checkIdentity(fragmentManager: FragmentManager) {
        ParentalControlsDialog().show(fragmentManager, "parental_check")
    }

    /** Opens the login screen; its result comes back under request code 200. */
    fun requestLogin(fragment: Fragment) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), AuthActivity::class.java), 200)
    }

    /** Opens the picture [pictureId] for colouring; [from] names the button that asked. */
    @Suppress("UNUSED_PARAMETER")
    fun openPicture(activity: Activity, from: String, pictureId: String) {
        (activity as PictureNavigator).toPictureActivity(path = pictureId)
    }
}
