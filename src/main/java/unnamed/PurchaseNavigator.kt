package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The steps around buying a picture: the parental check, the login and opening the picture.
 */
class PurchaseNavigator(private val navigator: Navigator) {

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
        navigator.requestLogin(fragment)
    }

    /** Opens the picture [pictureId] for colouring; [from] names the button that asked. */
    @Suppress("UNUSED_PARAMETER")
    fun openPicture(activity: Activity, from: String, pictureId: String) {
        (activity as PictureNavigator).toPictureActivity(path = pictureId)
    }
}
