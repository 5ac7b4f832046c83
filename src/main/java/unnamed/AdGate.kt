package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** Whether rewarded ads are off in this build: the debug switch that skips ads. */
object AdConfig {
    fun isDisabled(): Boolean = DebugConfig.isSkipAds()
}

/** Whether a rewarded ad has loaded and waits to be shown; [AdsUtils] keeps it up to date. */
object RewardedAdLoader {
    private val loaded = AtomicBoolean(false)

    fun isLoaded(): AtomicBoolean = loaded
}
