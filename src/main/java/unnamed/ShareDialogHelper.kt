package unnamed

import com.tencent.tauth.Tencent

object ShareDialogHelper {
    /**
     * Lets the QQ SDK work, now that the user has agreed to the privacy policy.
     */
    fun registerPlatforms() {
        Tencent.setIsPermissionGranted(true)
    }
}
