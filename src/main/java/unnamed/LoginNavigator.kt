package unnamed

import android.app.Activity

/**
 * Opens the sign-in screen.
 */
interface LoginNavigator {
    /** Asks the user to sign in; [source] names the feature that asked. */
    fun requestLogin(activity: Activity, source: String)

    fun navigateToLogin(activity: Activity)
}
