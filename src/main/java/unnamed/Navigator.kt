package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/**
 * Opens the app's screens. Screens that answer with a result are opened for result: the VIP
 * screen with [REQUEST_VIP], the login screen with [REQUEST_LOGIN] unless told otherwise.
 */
class Navigator @Inject constructor() {

    /**
     * With [ensureMainActivityOnStack], a main screen already running is brought forward instead of
     * a second one being stacked on it.
     */
    fun openMain(activity: Activity, action: String?, ensureMainActivityOnStack: Boolean) {
        val intent = screenIntent(activity, MAIN_ACTIVITY).setAction(action)
        if (ensureMainActivityOnStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        activity.startActivity(intent)
    }

    /**
     * The VIP screen; [from] names where the user came from.
     */
    fun showVipPurchase(activity: Activity, from: String) {
        activity.startActivityForResult(vipIntent(activity, from), REQUEST_VIP)
    }

    fun navigateToVip(activity: Activity, from: String) = showVipPurchase(activity, from)

    fun openMembership(activity: Activity, from: String) = showVipPurchase(activity, from)

    fun showLogin(activity: Activity, requestCode: Int = REQUEST_LOGIN) {
        activity.startActivityForResult(screenIntent(activity, AUTH_ACTIVITY), requestCode)
    }

    fun navigateToLogin(activity: Activity) = showLogin(activity)

    fun requestLogin(activity: Activity, from: String) {
        activity.startActivityForResult(
            screenIntent(activity, AUTH_ACTIVITY).putExtra("from_position", from),
            REQUEST_LOGIN
        )
    }

    fun requestLogin(fragment: Fragment) {
        fragment.startActivityForResult(screenIntent(fragment.requireContext(), AUTH_ACTIVITY), REQUEST_LOGIN)
    }

    /**
     * The avatar editor for the avatar subject [subjectId].
     */
    fun editorIntent(context: Context, subjectId: Long): Intent =
        screenIntent(context, AVATAR_ACTIVITY).putExtra("subjectId", subjectId)

    /**
     * The colouring screen for the picture [pictureId].
     */
    fun openEditor(activity: Activity, pictureId: String) {
        activity.startActivity(screenIntent(activity, PICTURE_ACTIVITY).putExtra("picture_id", pictureId))
    }

    fun showDailyBonus(fragmentManager: FragmentManager) {
        val dialog = fragmentManager.fragmentFactory
            .instantiate(Navigator::class.java.classLoader!!, DAILY_BONUS_DIALOG) as DialogFragment
        dialog.show(fragmentManager, DAILY_BONUS_DIALOG)
    }

    private fun vipIntent(context: Context, from: String): Intent =
        screenIntent(context, VIP_ACTIVITY).putExtra("from_position", from)

    private fun screenIntent(context: Context, className: String): Intent =
        Intent().setClassName(context, className)

    companion object {
        const val REQUEST_LOGIN = 200
        const val REQUEST_VIP = 300

        private const val MAIN_ACTIVITY = "com.mellarel.painterspace.ui.MainActivity"
        private const val VIP_ACTIVITY = "com.mellarel.painterspace.app.settings.VipActivity"
        private const val AUTH_ACTIVITY = "com.mellarel.painterspace.app.third.AuthActivity"
        private const val AVATAR_ACTIVITY = "com.mellarel.painterspace.app.avatar.AvatarActivity"
        private const val PICTURE_ACTIVITY = "com.mellarel.painterspace.app.picture.PictureActivity"
        private const val DAILY_BONUS_DIALOG = "unnamed.DailyBonusDialog"
    }
}

typealias DialogLauncher = Navigator

typealias LoginNavigator = Navigator

