/*
 * Hosts the app's navigation graph and decides when the main content appears, based on the loaded
 * user, VIP status and whether privacy terms were accepted. On the first non-null user state,
 * onCreate either runs handleStartupIntent or shows the privacy dialog, whose acceptance runs
 * handleStartupIntent later. That path reveals layoutContent or opens the VIP purchase or login
 * screens, and onActivityResult handles what those screens return. Destination changes swap the
 * background badge and show or hide the bottom MainNavView. The dailyBonusPending flag links the
 * startup path to the result handling.
 */
package com.mellarel.painterspace.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import javax.inject.Inject
import unnamed.ActivityMainBinding
import unnamed.AppActions
import unnamed.AppCallback
import unnamed.AppPreferences
import unnamed.AvatarGlobals
import unnamed.DebugConfig
import unnamed.DensityUtils
import unnamed.DialogHelper
import unnamed.DialogLauncher
import unnamed.GetUser
import unnamed.InjectableActivity
import unnamed.IntentLinks
import unnamed.LoadingIndicator
import unnamed.MainRefreshStore
import unnamed.MainViewModel
import unnamed.MessageFormatter
import unnamed.Navigator
import unnamed.PermissionUtils
import unnamed.PictureNavigator
import unnamed.PrefsUtils
import unnamed.PrivacyDialogFragment
import unnamed.RemotePicture
import unnamed.RewardedAdCache
import unnamed.SupportInfo
import unnamed.Toast2
import unnamed.ValueProvider
import unnamed.observeNotNull

class MainActivity : InjectableActivity(), PictureNavigator,
    PrivacyDialogFragment.PrivacyCallback, NavController.OnDestinationChangedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var channelConfig: SupportInfo

    @Inject
    lateinit var dialogHelper: DialogLauncher

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Read with get() in onCreate, and any cached value is cleared when the activity is created.
     */
    @Inject
    lateinit var rewardedAdCache: ValueProvider<RewardedAdCache>

    private lateinit var binding: ActivityMainBinding

    /**
     * Holds a picture id from the VIP result while login under request code 201 runs, and is used
     * and cleared when that result comes back.
     */
    private var pendingPictureId: String? = null
    private var dailyBonusPending = false

    /**
     * Looked up lazily, so it can only be used after setContentView has added the nav_host
     * fragment.
     */
    private val navControllerLazy by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
    }

    /**
     * Computed once on first access and returned as requestCode.
     */
    private val themeColorLazy by lazy {
        DensityUtils.dimenToPxInt(this, 49)
    }

    private lateinit var viewModel: MainViewModel

    override val container: ViewGroup
        get() = binding.root

    override val requestCode: Int
        get() = themeColorLazy

    /**
     * Fixed at false, so recordAutoDailyBonusTime never writes and the auto daily bonus block in
     * updateContentVisibility is skipped.
     */
    private val isAutoDailyBonusEnabled: Boolean
        get() = false

    private fun consumeAutoDailyBonus() {
        // Clearing the flag before launching means repeated calls show the dialog at most once for
        // each time the flag is set.
        if (!dailyBonusPending) {
            return
        }
        dailyBonusPending = false
        // Deferred until RESUMED, because this is also called from onActivityResult, which runs
        // before the activity resumes.
        lifecycleScope.launchWhenResumed {
            dialogHelper.showDailyBonus(supportFragmentManager)
        }
    }

    private fun updateContentVisibility() {
        if (DebugConfig.isDebugBuild()) {
            binding.layoutContent.isVisible = true
            return
        }

        // Is true only for a loaded user with isVip false; a null state does not count as non-VIP.
        val notVip = viewModel.userState.value?.isVip == false
        if (notVip) {
            AppActions.prepare(this)
        }

        // When isEnabled is set, content is revealed only for a VIP user; with a null user the
        // method returns and layoutContent stays as it was.
        val displayAds = channelConfig.isEnabled
        if (displayAds) {
            val user = viewModel.userState.value ?: return
            if (!user.isVip) {
                recordAutoDailyBonusTime()
                // Content is not shown here; the VIP result branch in onActivityResult reveals it.
                dialogHelper.showVipPurchase(this, "cover")
                return
            } else if (user.isVip && user.user == null) {
                recordAutoDailyBonusTime()
                dialogHelper.showLogin(this)
                binding.layoutContent.isVisible = true
                return
            }
            binding.layoutContent.isVisible = true
        } else {
            binding.layoutContent.isVisible = true
        }

        if (isAutoDailyBonusEnabled) {
            recordAutoDailyBonusTime()
            dailyBonusPending = true
            consumeAutoDailyBonus()
        }
    }

    private fun handleStartupIntent() {
        // Without both storage permissions the content is shown before the user checks run.
        if (!PermissionUtils.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            binding.layoutContent.isVisible = true
        }
        updateContentVisibility()
        val link = intent.getStringExtra("option_link")
        if (link != null) {
            val internal = intent.getBooleanExtra("internal_link", true)
            IntentLinks.open(this, link, internal)
            // Removed so that a later call, for example after accepting privacy, does not open the
            // same link again.
            intent.removeExtra("option_link")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel =
            ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]

        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Lets content draw behind the system bars and sizes the two spacer views to the top and
        // bottom insets, with side insets as padding; the insets are returned unconsumed so
        // children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.viewStatusBarSpace.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.top
            }
            binding.viewNavigationBarSpace.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.bottom
            }
            view.updatePadding(
                left = insets.left,
                right = insets.right
            )
            windowInsets
        }

        // set up main navigation
        binding.mainNav.setUpWithNavController(navControllerLazy)
        navControllerLazy.addOnDestinationChangedListener(this)

        // Each non-null message is handed to Glide as a download-only load, which fetches it into
        // the cache without showing it.
        observeNotNull(this, viewModel.messages) { message ->
            Glide.with(this)
                .downloadOnly()
                .load(message).preload()
        }
        viewModel.observeMessage(this) { message ->
            Toast2.makeText(this, MessageFormatter.format(message), Toast.LENGTH_SHORT)
                .show()
        }

        viewModel.userState.observe(this,
            object : Observer<GetUser.Result?> {
                // Acts once: it ignores nulls and removes itself at the first loaded user, so
                // later reloads do not rerun startup.
                override fun onChanged(t: GetUser.Result?) {
                    if (t == null) {
                        return
                    }

                    viewModel.userState.removeObserver(this)
                    val prefs = PrefsUtils.defaultPreferences(this@MainActivity)
                    // Since && binds tighter than ||, this reads (dialog shown && analytics flag
                    // on) || debug build.
                    if (AppPreferences.isPpTosDialogShown(this@MainActivity) &&
                        PrefsUtils.defaultPreferences(this@MainActivity).getBoolean("enable_umeng", false) ||
                        DebugConfig.isDebugBuild()
                    ) {
                        handleStartupIntent()
                        // Turns analytics on only when it is off and the old-user flag is still
                        // true (its default); the else branch sets that flag to false for
                        // first-run users.
                        if (!prefs.getBoolean("enable_umeng", false) &&
                            prefs.getBoolean("enable_umeng_for_old_users", true)
                        ) {
                            enableUmengAnalytics()
                        }
                    } else {
                        AppPreferences.setPpTosDialogShown(this@MainActivity, true)
                        prefs.edit {
                            // auto enabled for old users only
                            putBoolean("enable_umeng_for_old_users", false)
                        }
                        // Only when AvatarGlobals.enabled is true and the channel isn't
                        // "googleplay" is the privacy dialog shown; startup then waits for
                        // onPrivacyAccepted.
                        if (AvatarGlobals.enabled == true && channelConfig.channel != "googleplay") {
                            binding.layoutContent.isVisible = true
                            PrivacyDialogFragment().show(supportFragmentManager, null)
                        } else {
                            handleStartupIntent()
                        }
                    }
                }
            })

        rewardedAdCache.get()
            ?.clear()

        // 重置广告展示开关为默认开启
        preferences.edit {
            putBoolean("show_rewarded_ad", true)
        }
    }

    override fun navigateTo(id: String?, picture: RemotePicture?) {
        // An explicit picture wins; otherwise id must be non-null and is looked up in the view
        // model, and an unknown id does nothing.
        val p = picture ?: viewModel.findPicture(requireNotNull(id)) ?: return
        val loadingIndicator = LoadingIndicator(this)
        loadingIndicator.show(getString(R.string.loading))
        // The first lambda runs on success and opens the editor; the second shows the error in the
        // same indicator.
        viewModel.enterEditScreen(p, {
            loadingIndicator.dismiss()
            dialogHelper.openEditor(this, p.editorInput())
        }, {
            loadingIndicator.showError(it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Navigator.REQUEST_LOGIN -> {
                consumeAutoDailyBonus()
                // Dialogs queued by recordAutoDailyBonusTime are released whatever the result; the
                // user is reloaded only after a successful login.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.reloadInfoUser()
                }
                return
            }
            Navigator.REQUEST_VIP -> {
                binding.layoutContent.isVisible = true
                if (resultCode == Activity.RESULT_OK) {
                    DialogHelper.show2(this) {
                        val pictureId = data?.getStringExtra("picture_id")
                        // A null data falls to the else branch, just like a result whose logged_in
                        // is true.
                        if (data != null && !data.getBooleanExtra("logged_in", false)) {
                            pendingPictureId = pictureId
                            // Request code 201 sends the login result to the branch below, which
                            // then opens the saved picture.
                            dialogHelper.showLogin(this, requestCode = 201)
                        } else {
                            consumeAutoDailyBonus()
                            if (pictureId != null) {
                                navigateTo(pictureId)
                            }
                            viewModel.reloadInfoUser()
                        }
                    }
                } else {
                    consumeAutoDailyBonus()
                }
                return
            }
            // Matches the request code used for login after a VIP purchase.
            201 -> {
                consumeAutoDailyBonus()
                pendingPictureId?.let {
                    navigateTo(it)
                    pendingPictureId = null
                }
                viewModel.reloadInfoUser()
                return
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPrivacyAccepted() {
        handleStartupIntent()
    }

    /**
     * Checked on start and on each new intent, so a refresh flagged elsewhere runs when the
     * activity returns.
     */
    override fun onStart() {
        super.onStart()
        refreshIfNeeded()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshIfNeeded()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Picks the background image for the destination; null clears it.
        val badge = when (destination.id) {
            R.id.selectPictureFragment, R.id.photoPickerFragment -> null
            R.id.communityFragment, R.id.communityDetailFragment -> R.drawable.background_chat_badge
            R.id.sharingGroupDetailFragment, R.id.sharingGroupFragment -> R.drawable.background_notification_badge
            R.id.sharingGroupPostFragment -> null
            else -> R.drawable.background_photo_avatar_badge
        }
        // The tag holds the last badge set, so the image is only replaced when the badge actually
        // changes.
        binding.imageBackground.takeIf { it.tag != badge }
            ?.apply {
                tag = badge
                if (badge != null) {
                    setImageResource(badge)
                } else {
                    setImageDrawable(null)
                }
            }
        binding.root.background = when (destination.id) {
            R.id.communityFragment -> ColorDrawable(Color.parseColor("#FFF4F9"))
            else -> null
        }
        // Only these four top-level destinations update the nav selection; other destinations
        // leave it unchanged.
        when (destination.id) {
            R.id.homeFragment,
            R.id.editPicturesFragment,
            R.id.exploreFragment,
            R.id.sharingGroupFragment -> binding.mainNav.updateSelectedState(destination.id)
        }

        // null means the nav bar already has the wanted state, so no transition runs. For example,
        // going to paintFragment while the bar is visible gives GONE and animates it away.
        val visibility = when (destination.id) {
            R.id.selectPictureFragment,
            R.id.pictureDetailFragment,
            R.id.paintFragment,
            R.id.userFragment,
            R.id.feedbackFragment,
            R.id.photoPickerFragment,
            R.id.settingFragment,
            R.id.privateBookmarkFragment,
            R.id.communityFragment,
            R.id.communityDetailFragment,
            R.id.sharingGroupDetailFragment,
            R.id.sharingGroupPostFragment -> if (binding.mainNav.isVisible) View.GONE else null
            else -> if (binding.mainNav.isVisible) null else View.VISIBLE
        }
        if (visibility != null) {
            // RecyclerViews, the background image and the nav bar itself are excluded, so only the
            // layout around them animates when the bar appears or disappears.
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
                ordering = AutoTransition.ORDERING_TOGETHER
                excludeTarget(RecyclerView::class.java, true)
                excludeChildren(RecyclerView::class.java, true)
                excludeTarget(binding.imageBackground, true)
                excludeTarget(binding.mainNav, true)
            })
            binding.mainNav.isVisible = visibility == View.VISIBLE
        }
    }

    private fun enableUmengAnalytics() {
        val prefs = PrefsUtils.defaultPreferences(this)
        prefs.edit {
            putBoolean("enable_umeng", true)
        }
        (application as AppCallback).onAnalyticsEnabled()
    }

    /**
     * Saves the time in milliseconds and marks the bonus pending, but only if auto daily bonus is
     * enabled.
     */
    private fun recordAutoDailyBonusTime() {
        if (isAutoDailyBonusEnabled) {
            preferences.edit {
                putLong("last_auto_daily_bonus_time", System.currentTimeMillis())
            }
            dailyBonusPending = true
        }
    }

    private fun refreshIfNeeded() {
        // Clearing the flag before reloading ensures that one request causes a single reload.
        if (MainRefreshStore.shouldRefreshMain(this)) {
            MainRefreshStore.setShouldRefreshMain(this, false)
            viewModel.reloadInfoUser()
        }
    }

    companion object
}
