/*
 * Shows the settings screen: a back button, the app version, and entries that navigate to other
 * screens, open web pages, start sharing or open the app market. Three entries are hidden when the
 * injected SupportInfo is not enabled. The view model is scoped to the activity, so its userState
 * is shared with that activity's other screens. That state toggles a badge shown only to known
 * non-VIP users. Views come from a per-view id cache that is emptied in onDestroyView.
 */
package com.mellarel.painterspace.app.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.MainViewModel
import unnamed.MarketIntentFactory
import unnamed.NavAnimations
import unnamed.ShareHelper
import unnamed.SupportInfo
import unnamed.ViewCacheFragment2
import unnamed.ensureVPrefix
import unnamed.openUrl
import unnamed.startActivitySafely

class SettingsFragment : ViewCacheFragment2(R.layout.fragment_settings) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MainViewModel

    @Inject
    lateinit var shareHelper: ShareHelper

    @Inject
    lateinit var config: SupportInfo

    @Inject
    lateinit var version: String

    private val _cache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the same MainViewModel instance and its userState are seen by
        // the activity's other fragments.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[MainViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val viewBack = getCachedView(R.id.btnBack) as ImageView
        viewBack.setOnClickListener {
            // Pops the navigation back stack directly instead of going through the activity's back
            // dispatcher.
            findNavController().popBackStack()
        }

        (getCachedView(R.id.textVersion) as TextView).text = version.ensureVPrefix()
        // 意见反馈
        (getCachedView(R.id.entryFeedback) as SettingsEntryView)
            .setOnClickListener {
                // Opens the feedback screen with the shared default transition options.
                findNavController().navigate(
                    R.id.feedbackFragment,
                    null,
                    NavAnimations.defaultNavOptions()
                )
            }

        // Only hides the three rows; their click listeners below are still set.
        if (!config.isEnabled) {
            (getCachedView(R.id.entryContactUs) as SettingsEntryView).visibility = View.GONE
            (getCachedView(R.id.entryShare) as SettingsEntryView).visibility = View.GONE
            (getCachedView(R.id.entryComingSoon) as SettingsEntryView).visibility = View.GONE
        }

        // 联系我们
        (getCachedView(R.id.entryContactUs) as SettingsEntryView)
            .setOnClickListener {
                // The contact page is opened at a fixed address.
                openUrl(
                    context,
                    "https://studio.example/contact-us.html"
                )
            }

        // 敬请期待
        (getCachedView(R.id.entryComingSoon) as SettingsEntryView)
            .setOnClickListener {
                findNavController().navigate(
                    R.id.comingSoonFragment,
                    null,
                    NavAnimations.defaultNavOptions()
                )
            }

        // 分享给好友
        (getCachedView(R.id.entryShare) as SettingsEntryView)
            .setOnClickListener {
                startActivity(shareHelper.buildShareIntent(context))
            }

        // 给个好评
        (getCachedView(R.id.entryRate) as SettingsEntryView)
            .setOnClickListener {
                // Hands the market intent to startActivitySafely together with an error string
                // resource. The rated flag is set right after that call returns.
                startActivitySafely(
                    context,
                    MarketIntentFactory.buildMarketIntent(
                        context
                    ),
                    R.string.error_open_market
                )
                // 标记已经评论过
                AppPreferences.setRated(context, true)
            }

        // 用户协议
        (getCachedView(R.id.entryUserAgreement) as SettingsEntryView)
            .setOnClickListener {
                // The user agreement address is taken from config.name.
                openUrl(
                    context,
                    config.name
                )
            }

        // 隐私政策
        (getCachedView(R.id.entryPrivacyPolicy) as SettingsEntryView)
            .setOnClickListener {
                // The privacy policy address is taken from config.description.
                openUrl(
                    context,
                    config.description
                )
            }

        // 仅非Vip用户显示角标
        viewModel.userState.observe(viewLifecycleOwner) {
            (getCachedView(R.id.imageBadge) as ImageView).visibility =
                if (it != null && !it.isVip) {
                    // Shown only when a user state exists and it is not VIP; a null state hides
                    // the badge just as a VIP one does.
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        (getCachedView(R.id.imageBadge) as ImageView).setOnClickListener {
            // Tapping the badge starts the rating flow, tagged with the setting source.
            shareHelper.rate(requireActivity(), "setting")
        }
    }

    override fun clearViewCache() {
        // Emptied on view destruction so the next view hierarchy is looked up fresh.
        _cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns the cached view for an id, or finds it in the current view and caches it. It returns
     * null when there is no view or no match.
     */
    fun getCachedView(id: Int): View? =
        _cache[id] ?: view?.findViewById<View>(id)?.also { _cache[id] = it }
}
