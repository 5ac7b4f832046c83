package unnamed

import androidx.navigation.NavOptions

object NavAnimations {
    /**
     * Fades between destinations.
     */
    fun defaultNavOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(android.R.anim.fade_in)
        .setExitAnim(android.R.anim.fade_out)
        .setPopEnterAnim(android.R.anim.fade_in)
        .setPopExitAnim(android.R.anim.fade_out)
        .build()
}
