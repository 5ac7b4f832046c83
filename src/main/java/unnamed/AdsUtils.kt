/*
 * Wraps an ad SDK for rewarded video and splash ads, keeping one load state per integer position
 * in a shared cache. initAds must run first, because both show paths return silently until it has.
 * A preload or a show request moves a position from empty to loading to loaded through
 * loadRewardVideo's listener. A show request that arrives mid-load parks its callbacks on the
 * Loading state, and they are replayed when the load resolves. Once a shown ad is closed, its slot
 * is emptied and reloaded, and the shared loaded flag is recomputed; user-facing callbacks go
 * through runWhenResumed on the activity lifecycle.
 */
package unnamed

import android.content.Context
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.collection.ArrayMap
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.tools.arch.runWhenResumed

object AdsUtils {
    /**
     * Per-position load state; Loading holds the callbacks that a pending show request wants run
     * once the load succeeds or fails.
     */
    private sealed interface AdState {
        object EmptyState : AdState {}
        data class Loading(
            var onLoad: (() -> Unit)? = null,
            var onLoadFailed: ((String?) -> Unit)? = null
        ) : AdState {}
        data class Loaded(val ad: ATRewardVideoAd) : AdState {}
    }

    private var initialized = false
    private var preloadStarted = false
    /**
     * Keyed by position; an absent key is treated as EmptyState everywhere it is read.
     */
    private var adCache = ArrayMap<Int, AdState>()

    fun initAds(context: Context) {
        // Repeat calls are ignored, so the SDK init and channel setup happen only once for this
        // object.
        if (initialized) return
        ATSDK.init(context, "YOUR_APP_ID", "YOUR_APP_KEY")
        if (DebugConfig.isDebug()) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(context)
            ATSDK.testModeDeviceInfo(context) {
            }
        }
        // The channel comes from the app prefs and falls back to "unknown" when none was stored.
        ATSDK.setChannel(context.getPrefs().getString("channel", "unknown"))
        initialized = true
    }

    fun onAppStart(context: Context) {
    }

    fun onAppResume(context: Context) {
    }

    /**
     * Reads the cache state for the position and acts on it; it recurses at most once after
     * starting a load, so the request attaches to the new Loading state.
     */
    private fun showRewardVideo(
        activity: ComponentActivity, position: Int,
        onShown: () -> Unit,
        onError: (String?) -> Unit,
        onRewarded: () -> Unit
    ) {
        if (!initialized) return
        val runOnShown = { activity.lifecycle.runWhenResumed(onShown) }
        val runOnRewarded = { activity.lifecycle.runWhenResumed(onRewarded) }
        val runOnError = { errorMsg: String? ->
            activity.lifecycle.runWhenResumed { onError(errorMsg) }
        }

        // Debug skip path: no SDK ad is used, only the reward callback runs after 3000 ms, and
        // onShown is not called.
        if (DebugConfig.isSkipAds()) {
            Toast2.makeText(activity, "Showing ad...", Toast.LENGTH_SHORT).show()
            MainThread.handler.postDelayed({
                Toast2.makeText(activity, "Reward!", Toast.LENGTH_SHORT).show()
                runOnRewarded()
            }, 3000)
            return
        }

        when (val state = adCache[position] ?: AdState.EmptyState) {
            AdState.EmptyState -> {
                // loadRewardVideo stores Loading before returning, so the recursive call takes the
                // Loading branch instead of coming back here.
                activity.loadRewardVideo(position)
                showRewardVideo(activity, position, onShown, onError, onRewarded)
            }

            is AdState.Loading -> {
                // Overwrites any callbacks an earlier caller left, so only the latest request is
                // resumed; onLoad re-enters this method, which then finds Loaded.
                state.onLoad = { showRewardVideo(activity, position, onShown, onError, onRewarded) }
                state.onLoadFailed = runOnError
            }

            is AdState.Loaded -> {
                // The listener is replaced on every show, so events bind to this call's activity
                // and callbacks rather than the loader's listener.
                state.ad.setAdListener(object : ATRewardVideoListener {
                    override fun onRewardedVideoAdLoaded() = Unit
                    override fun onRewardedVideoAdFailed(p0: AdError?) = runOnError(p0?.desc.toString())
                    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) {
                        activity.showNetworkToast(p0)
                    }
                    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) = Unit
                    override fun onRewardedVideoAdPlayFailed(p0: AdError?, p1: ATAdInfo?) = runOnError(p0?.desc.toString())
                    override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
                        // Closing empties the slot, recomputes the shared flag from the remaining
                        // entries (closing 0 while 2 is Loaded leaves it true), and starts a fresh
                        // load for the next show.
                        adCache[position] = AdState.EmptyState
                        RewardedAdLoader.isLoaded().set(adCache.values.any { it is AdState.Loaded })
                        activity.loadRewardVideo(position)
                    }
                    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) = Unit
                    override fun onReward(p0: ATAdInfo?) = runOnRewarded()
                })
                state.ad.show(activity)
                // onShown fires right after show() is called, not on the SDK's play-start event.
                runOnShown()
            }
        }
    }

    /**
     * Public entry with an explicit position; note that it takes onError before onShown, the
     * reverse of showRewardVideo's order.
     */
    fun FragmentActivity.showRewardVideoAt(
        position: Int,
        onError: (String?) -> Unit,
        onShown: () -> Unit,
        onRewarded: () -> Unit
    ) = showRewardVideo(this, position, onShown, onError, onRewarded)

    /**
     * Same as showRewardVideoAt with position 0.
     */
    fun FragmentActivity.showDefaultRewardVideo(
        onError: (String?) -> Unit,
        onShown: () -> Unit,
        onRewarded: () -> Unit
    ) = showRewardVideo(this, 0, onShown, onError, onRewarded)

    /**
     * Only the first call preloads anything, and only positions 0 and 2.
     */
    fun FragmentActivity.preloadRewardVideos() {
        if (preloadStarted) return
        preloadStarted = true
        loadRewardVideo(0)
        loadRewardVideo(2)
    }

    private fun ComponentActivity.loadRewardVideo(position: Int) {
        // Any Loading or Loaded state returns early, so a second load is never started for the
        // same position.
        if (adCache.getOrDefault(position, AdState.EmptyState) !is AdState.EmptyState) return
        adCache[position] = AdState.Loading()
        val ad = ATRewardVideoAd(this, when (position) {
            // Position 2 has its own placement id; every other position shares the default one.
            2 -> "b64cb86dedaa38"
            else -> "b64cb86d3d68d2"
        })
        ad.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                // The previous state is read before being overwritten, so the pending Loading
                // callbacks can still be run.
                val state = adCache[position]
                adCache[position] = AdState.Loaded(ad)
                RewardedAdLoader.isLoaded().set(true)
                if (state is AdState.Loading) {
                    state.onLoad?.invoke()
                }
            }
            override fun onRewardedVideoAdFailed(p0: AdError?) {
                val state = adCache[position]
                // On failure the slot goes back to EmptyState, so a later show or preload can
                // retry.
                adCache[position] = AdState.EmptyState
                if (state is AdState.Loading) {
                    state.onLoadFailed?.invoke(p0?.fullErrorInfo)
                }
            }
            override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) = Unit
            override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) = Unit
            // Handled the same way as a load failure: the slot is reset and any pending error
            // callback runs.
            override fun onRewardedVideoAdPlayFailed(p0: AdError?, p1: ATAdInfo?) =
                onRewardedVideoAdFailed(p0)

            override fun onRewardedVideoAdClosed(p0: ATAdInfo?) = Unit
            override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) = Unit
            override fun onReward(p0: ATAdInfo?) = Unit
        })
        ad.load()
    }

    /**
     * Creates and loads a splash ad for viewRoot; the listener shows it once loaded and calls
     * onFinish on timeout, no fill, dismissal, or 1500 ms after a click.
     */
    fun FragmentActivity.showSplashAd(
        parentSize: Size,
        viewRoot: ViewGroup,
        onClick: (View?) -> Unit,
        onSkip: () -> Unit,
        onFinish: () -> Unit,
        onError: (String?) -> Unit,
    ) {
        if (!initialized) return
        val prefs = getPrefs()
        val runOnFinish = { lifecycle.runWhenResumed(onFinish) }
        val runOnClick = { lifecycle.runWhenResumed { onClick(null) } }
        // Set on click so that a later timeout or dismiss does not fire onFinish again, since the
        // click path schedules its own finish.
        var clicked = false

        // The debug skip finishes at once without loading anything.
        if (DebugConfig.isSkipAds()) {
            runOnFinish()
            return
        }
        // Declared before the listener so that onAdLoaded can reach the instance assigned below.
        var splashAd: ATSplashAd? = null

        val listener = object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                if (!isTimeout) {
                    runOnClick()
                    lifecycle.runWhenResumed { splashAd?.show(this@showSplashAd, viewRoot) }
                } else {
                    if (clicked) return
                    runOnFinish()
                }
            }

            override fun onAdLoadTimeout() {
                if (clicked) return
                runOnFinish()
            }
            override fun onNoAdError(p0: AdError?) = runOnFinish()
            override fun onAdClick(p0: ATAdInfo?) {
                clicked = true
                // The coroutine runs in the activity's lifecycleScope, so the delayed finish is
                // cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    delay(1500)
                    runOnFinish()
                }
            }
            override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
                if (clicked) return
                runOnFinish()
            }
            override fun onAdShow(p0: ATAdInfo?) {
                showNetworkToast(p0)
            }
        }
        // On the first launch the splash ad is loaded with a default network config.
        splashAd =
            if (prefs.getBoolean("is_first_launch_ad", true)) {
                // The flag is cleared before loading, so only the very first call uses the
                // embedded config, even if that load fails.
                prefs.edit {
                    putBoolean("is_first_launch_ad", false)
                }
                ATSplashAd(this, "b64cb86be07b72", listener,
                    "{\"unit_id\":3367709,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"orientation\\\":\\\"1\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888416790\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"zoomoutad_sw\\\":\\\"1\\\",\\\"button_type\\\":\\\"0\\\",\\\"app_id\\\":\\\"YOUR_CSJ_APP_ID\\\"}\"}")
            } else {
                ATSplashAd(this, "b64cb86be07b72", listener)
            }
        // Passes the container's width and height to the SDK as local extras before loading.
        splashAd.setLocalExtra(mutableMapOf<String, Any>().apply {
            put("key_width", parentSize.width)
            put("key_height", parentSize.height)
        })
        splashAd.loadAd()
    }

    private fun Context.showNetworkToast(adInfo: ATAdInfo?) {
        // Network label toasts appear only in debug builds.
        if (!DebugConfig.isDebug()) return
        Toast2.makeText(
            this,
            when (adInfo?.networkFirmId) {
                8 -> "腾讯广告（GDT）"
                15 -> "穿山甲（CSJ）"
                28 -> "快手"
                50 -> "Pangle"
                else -> "Unknown ${adInfo?.networkFirmId}"
            },
            Toast.LENGTH_SHORT
        ).show()
    }
}
