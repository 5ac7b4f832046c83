/*
 * Shows a launch screen that waits for a preload signal from the view model, or a 4-second
 * fallback, and then decides whether to initialize ads directly or ask for privacy consent first.
 * Once ads are initialized, setUp either shows a splash ad with a countdown behind it or starts a
 * plain countdown. Every exit goes through navigateAndFinish, which opens the main screen and
 * closes this activity. The timer field is shared by setUp, the ad callbacks, navigateAndFinish
 * and onPause.
 */
package com.mellarel.painterspace.app.launch

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.graphics.Insets
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import unnamed.ActivitySplashBinding
import unnamed.AdManager
import unnamed.AppCallback
import unnamed.AppPreferences
import unnamed.DebugConfig
import unnamed.FeatureSwitches
import unnamed.InjectableActivity
import unnamed.LaunchPageInfo
import unnamed.Navigator
import unnamed.PrefsHelper
import unnamed.PrivacyDialogFragment
import unnamed.SecondCountDownTimer
import unnamed.SplashViewModel
import unnamed.SupportInfo

class SplashActivity : InjectableActivity(), PrivacyDialogFragment.PrivacyCallback {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SplashViewModel
    private lateinit var binding: ActivitySplashBinding
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var navigator: Navigator
    /**
     * Created in setUp, cancelled by navigateAndFinish, and dropped in onPause only once the
     * activity is finishing.
     */
    private var timer: SecondCountDownTimer? = null
    @Inject
    lateinit var channelInfo: SupportInfo
    // Fallback in case the preload result does not arrive in time
    private val runnable:Runnable by lazy{Runnable{ lifecycleScope.launchWhenResumed { startNext() } }}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launcher 入口唯一性
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
            // A launcher MAIN intent that arrives on a task this activity does not root closes
            // this copy, so only one launcher entry runs.
            finish()
            return
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[SplashViewModel::class.java]
        if (DebugConfig.skipSplash()) {
            navigateAndFinish()
            return
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Content draws edge to edge, so applyWindowInsets adds the system bar space back by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        // If no preload result arrives within 4000 ms, startNext runs anyway, but not before the
        // activity is resumed.
        binding.root.postDelayed(runnable, 4000L)
        viewModel.liveData.observe(this, ::onPreloadReady)
    }

    /**
     * The bottom bar inset becomes the root's bottom padding and the top inset becomes the ad
     * container's top margin. The insets are returned unconsumed, so child views still receive
     * them.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            insets.bottom
        )
        binding.adContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        return windowInsets
    }

    /**
     * The Unit value only signals that preloading is done.
     */
    private fun onPreloadReady(unit: Unit) {
            startNext()
    }

    private fun createTimer(millis: Long) = object : SecondCountDownTimer(millis) {
        override fun onSecondTick(second: Int) {}

        override fun onCountdownFinished() {
            navigateAndFinish()
        }
    }

    private fun startNext() {
        // Detaches both triggers, the observer and the posted fallback, so the one that did not
        // fire does not start the flow again.
        viewModel.liveData.removeObservers(this)
        binding.root.removeCallbacks(runnable)
        // Google Play 渠道
        if (channelInfo.channel == "googleplay") {
            AdManager.initialize(this)
            setUp()
            return
        }
        // 非 Google Play 渠道
        if (AppPreferences.isPpTosDialogShown(this)) {
            // 非首次启动
            if (PrefsHelper.getDefault(this).getBoolean("enable_umeng", false)) {
                // This is a returning user whose default-store flag is already on. Analytics is
                // initialized once here only if the injected store's own flag is off and its
                // old-user flag is still at its default of true.
                if (!preferences.getBoolean("enable_umeng", false) && preferences.getBoolean(
                        "enable_umeng_for_old_users",
                        true
                    )
                ) {
                    PrefsHelper.getDefault(this).edit {
                        putBoolean("enable_umeng", true)
                    }
                    (application as AppCallback).initAnalytics()
                }
                AdManager.initialize(this)
                setUp()
                return
            }
        }
        // Reached on first launch or when the default-store flag is off. Clearing the old-user
        // flag keeps the analytics branch above from running on later launches.
        AppPreferences.setPpTosDialogShown(this, true)
        preferences.edit {
            putBoolean("enable_umeng_for_old_users", false)
        }
        if (FeatureSwitches.enabled == true) {
            // On this path, consent continues in onPrivacyAccepted.
            PrivacyDialogFragment().show(supportFragmentManager, null)
        } else {
            AdManager.initialize(this)
            setUp()
        }
    }

    private fun setUp() {
        // Waits synchronously for the launch page info, which may be null.
        val data: LaunchPageInfo? = runBlocking { viewModel.loadData() }
        val prefs = PrefsHelper.getDefault(this)
        val channel = prefs.getString("channel", null)
        val taptap = channel == "taptap"
        // Skips the splash only if "physical" is stored as false and the channel is not "taptap".
        // A missing key does not skip it.
        if (prefs
                .run { contains("physical") && !getBoolean("physical", false) && !taptap }
        ) {
            navigateAndFinish()
            return
        }
        // Type 1 gives 3000 ms; any other type, or null, gives 5000 ms. This value is used only on
        // the no-ad path.
        val duration = if (data == null || data.type != 1) 5000L else 3000L
        val size = if(binding.adContainer.isLaidOut) {
            Size(binding.adContainer.width,binding.adContainer.height)
        } else {
            var meas:Size? = null
            OneShotPreDrawListener.add(binding.adContainer) {
                meas = Size(binding.adContainer.width,binding.adContainer.height)
            }
            meas
        }
        // 弹出广告弹窗
        if (channel != "googleplay" && (FeatureSwitches.loadingFlag.get() || taptap)) {
            // Created but not started here; the ad's onFinish callback starts it.
            timer = createTimer(5999L)
            AdManager.showSplashAd(
                this,
                size ?: WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds.run {
                    val displayFeatures =
                        ViewCompat.getRootWindowInsets(binding.root)?.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                        )
                            ?: Insets.NONE
                    Size(
                        width() - displayFeatures.left - displayFeatures.right,
                        height() - displayFeatures.top - displayFeatures.bottom - binding.bottomLayout.layoutParams.height
                    )
                },
                binding.adContainer,
                onShow = {
                    binding.bottomLayout.visibility = View.VISIBLE
                },
                onClick = {
                    timer?.cancel()
                    binding.root.postDelayed({ lifecycleScope.launchWhenResumed {navigateAndFinish()} }, 2000L)
                },
                onClose = { navigateAndFinish() },
                onFinish = { timer?.start() }
            )
        } else {
            // 未开启广告，直接延时跳转
            timer = createTimer(duration)
            timer?.start()
        }
    }

    private fun navigateAndFinish(action: String? = null, ensureMainActivityOnStack: Boolean = true) {
        // Several paths can call this: the timer, ad close or click, debug skip and setUp. Only
        // the first call navigates.
        if (isFinishing) return
        timer?.cancel()
        navigator.openMain(this, action, ensureMainActivityOnStack)
        finish()
        // Passing 0 for both animations makes the switch to the main screen instant.
        overridePendingTransition(0, 0)
    }

    /**
     * Accepting consent resumes the same path that startNext takes without the dialog.
     */
    override fun onPrivacyAccepted() {
        AdManager.initialize(this)
        setUp()
    }

    override fun onPause() {
        super.onPause()
        // The timer is kept through an ordinary pause, so a countdown still running continues.
        if (isFinishing) {
            timer?.cancel()
            timer = null
        }
    }
}
