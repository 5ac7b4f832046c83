package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mellarel.painterspace.app.third.AuthActivity
import javax.inject.Inject

/**
 * Sends the user to sign in (request 200), and shows the parental check when a parental password
 * is set.
 */
class LoginHelper @Inject constructor() {

    /**
     * Told when the parental check is left; a screen that shows it finishes then.
     */
    interface Callback : ParentalCheck.Callback {
        override fun onConfirmed() {
        }
    }

    fun login(activity: Activity) {
        activity.startActivityForResult(Intent(activity, AuthActivity::class.java), REQUEST_LOGIN)
    }

    fun show(fragmentManager: FragmentManager) {
        val dialog = fragmentManager.fragmentFactory
            .instantiate(LoginHelper::class.java.classLoader!!, PARENTAL_DIALOG) as DialogFragment
        dialog.show(fragmentManager, PARENTAL_DIALOG)
    }

    companion object {
        const val REQUEST_LOGIN = 200
        private const val PARENTAL_DIALOG = "unnamed.ParentalControlsDialog"
    }
}

typealias ParentalControl = AppPreferences
