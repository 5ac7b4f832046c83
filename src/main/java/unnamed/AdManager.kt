package unnamed

import android.util.Size
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import unnamed.AdsUtils.showSplashAd

/**
 * The splash screen's entry to the ad SDK ([AdsUtils]).
 */
object AdManager {
    fun initialize(activity: FragmentActivity) = AdsUtils.initAds(activity)

    /**
     * [onShow] runs when the ad is shown, [onFinish] when it has ended or none could be shown;
     * [onClose] when it is skipped.
     */
    fun showSplashAd(
        activity: FragmentActivity,
        size: Size,
        container: ViewGroup,
        onShow: () -> Unit,
        onClick: () -> Unit,
        onClose: () -> Unit,
        onFinish: () -> Unit,
    ) {
        activity.showSplashAd(
            size,
            container,
            onClick = { onShow() },
            onSkip = onClose,
            onFinish = onFinish,
            onError = { onFinish() },
        )
    }
}
