/*
 * Runs the home screen: a banner pager, a tabbed list pager kept in step with a horizontal tab
 * strip, two cover images, two creation entry cards and a membership button that fades in as the
 * app bar collapses. onViewCreated wires everything to LiveData on a view model shared with the
 * activity, and every view lookup goes through a per-view cache that onDestroyView empties. A
 * type-7 banner stores its target in savePath and requests storage permission under code 0, and
 * the matching annotated callback later saves that path. Opening the avatar editor may first
 * require a rewarded ad, depending on membership, ad state and two stored preference flags.
 */
package com.mellarel.painterspace.app.list

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import unnamed.AdConfig
import unnamed.AppActions
import unnamed.BannerItem
import unnamed.BaseFragment
import unnamed.BasePagerAdapter
import unnamed.BottomBarHost
import unnamed.CardCover
import unnamed.FeatureFlags
import unnamed.ImageTransitions
import unnamed.ItemListAdapter
import unnamed.ItemStore
import unnamed.LinkOpener
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.MainViewModel
import unnamed.NavTransitions
import unnamed.Navigator
import unnamed.Observers
import unnamed.PermissionGranted
import unnamed.PermissionHelper
import unnamed.Preferences
import unnamed.RecyclerScroll
import unnamed.RecyclerViews
import unnamed.RewardedAdLoader
import unnamed.TabItem
import unnamed.TabListFragment
import unnamed.TitleFormatter
import unnamed.dpToPx
import unnamed.selectOnly
import unnamed.addItems
import unnamed.bottomBarHeight
import unnamed.cardCovers
import unnamed.getItemAt
import unnamed.image
import unnamed.of
import unnamed.setItems
import unnamed.setOnItemClick
import unnamed.tabTitle
import unnamed.tabs
import unnamed.user
import unnamed.resume
import unnamed.saveFile
import unnamed.showRewardedAd

/**
 * 首页
 */
class MainFragment : BaseFragment(R.layout.fragment_home) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var router: Navigator

    @Inject
    lateinit var membership: FeatureFlags

    /**
     * Scoped to the activity, so this state outlives this fragment's view and is shared with other
     * fragments of the same activity; the injected factory must be set before the first access.
     */
    private val viewModel by activityViewModels<MainViewModel> { viewModelFactory }

    /**
     * Holds a type-7 banner target while the permission request is pending; null means there is
     * nothing to save.
     */
    private var savePath: String? = null

    // Views already looked up by id, cleared when the view is destroyed
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // Runs before observeCards, so the splash check sees whether covers were already loaded
        // before this view existed.
        hideSplashWhenReady()
        setupPager(context)
        observeCards()
        setupTabs()
        observeBannerVisibility()
        setClickListeners()
    }

    // Called once the storage permission has been granted
    @PermissionGranted(0)
    private fun onPermission() {
        // A null savePath ends the coroutine without saving.
        lifecycleScope.launch {
            AppActions.saveFile(requireActivity(), savePath ?: return@launch)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding here lets PermissionHelper match request code 0 from the banner click against
        // the code in the annotation on onPermission.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        AppActions.resume()
    }

    private fun setupPager(context: Context) {
        // With the flag off, the pager is hidden and no adapter or observer is set, so banners are
        // never shown.
        if (!membership.isEnabled()) {
            (findCachedViewById(R.id.c0) as ViewPager2).visibility = View.GONE
            return
        }
        ((findCachedViewById(R.id.c0) as ViewPager2).getChildAt(0) as? RecyclerView?)?.let(RecyclerViews::configure)
        val pager = findCachedViewById(R.id.c0) as ViewPager2
        val items = ItemStore<BannerItem>()
        val adapter = ItemListAdapter.of(items)
        pager.adapter = adapter
        // Returns whether the banner type was handled: types 1 and 2 open the target link with the
        // flag true or false, 3 navigates, 7 asks to save, and any other type returns false.
        adapter.setOnItemClick { _, _, item, _ ->
            var isHandled = true
            val banner = item.banner
            when (banner.type) {
                1 -> LinkOpener.open(context, banner.target, true)
                2 -> LinkOpener.open(context, banner.target, false)
                // The target is parsed with toLong, which throws NumberFormatException for
                // non-numeric text.
                3 -> pager.findNavController().navigate(
                    R.id.r,
                    Category2Fragment.createArguments(banner.target.toLong()),
                    NavTransitions.defaultOptions()
                )

                7 -> {
                    // Stored before the request because the grant arrives later in a separate
                    // callback.
                    savePath = banner.target
                    PermissionHelper.requestPermissions(
                        this,
                        getString(R.string.home_save_permission_rationale),
                        0,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                else -> isHandled = false
            }
            isHandled
        }
        // A null or empty list hides the pager; otherwise each banner is wrapped in a BannerItem
        // and the pager is shown.
        Observers.observe(this, viewModel.banners) { list ->
            if (list.isNullOrEmpty()) {
                (findCachedViewById(R.id.c0) as ViewPager2).visibility = View.GONE
            } else {
                (findCachedViewById(R.id.c0) as ViewPager2).visibility = View.VISIBLE
                items.setItems(
                    list.map(::BannerItem)
                )
            }
        }
    }

    private fun setupTabs() {
        // Each emission builds a new page adapter and a new tab strip, whose positions line up
        // index for index with the tab list.
        Observers.observeNonNull(this, viewModel.tabs) { list ->
            (findCachedViewById(R.id.H0) as ViewPager).visibility = View.VISIBLE
            (findCachedViewById(R.id.H0) as ViewPager).adapter = object : BasePagerAdapter(childFragmentManager) {

                override fun getItem(position: Int): TabListFragment {
                    val value = viewModel.user.value
                    // Membership is read when the page is created; a null user counts as not
                    // restricted, so the flag is true only for a known non-VIP user.
                    return TabListFragment.newInstance(list[position].id, value != null && !value.isVip)
                }

                override fun getPageTitle(position: Int): String {
                    return TitleFormatter.format(viewModel.tabTitle(list[position].id))
                }

                override fun getCount() = list.size
            }
            val tabItems = ItemStore<TabItem>()
            tabItems.addItems(list.mapIndexed { index, tab ->
                TabItem(tab).apply {
                    // Marks the tab for the page the pager shows now, so the strip starts in step
                    // with it.
                    setSelected(index == (findCachedViewById(R.id.H0) as ViewPager).currentItem)
                }
            })
            val adapter = ItemListAdapter.of(tabItems)
            (findCachedViewById(R.id.d0) as RecyclerView).adapter = adapter
            // Tapping a tab moves the pager, which in turn fires onPageSelected below.
            adapter.setOnItemClick { _, _, _, position ->
                Logger.tag("function_click").log("home")
                (findCachedViewById(R.id.H0) as ViewPager).currentItem = position
                true
            }
            (findCachedViewById(R.id.H0) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // A position with no matching tab item ends the update.
                    val item = adapter.getItemAt(position) ?: return
                    // Selects the item whose tab equals the page's tab, then scrolls the strip so
                    // that item is in view.
                    adapter.selectOnly {
                        it.tab == item.tab
                    }
                    val recyclerView = findCachedViewById(R.id.d0) as RecyclerView
                    RecyclerScroll.scrollToItem(recyclerView, item)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    private fun observeBannerVisibility() {
        // Kept across emissions so the previous listener can be removed before a new one is added,
        // preventing duplicate listeners.
        var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
        Observers.observe(this, viewModel.user) { user ->
            if (user != null && !user.isVip && membership.isEnabled()) {
                val view = findOrCreateFab()
                view.setOnClickListener {
                    router.openMembership(requireActivity(), "banner")
                }
                // Collapse threshold in pixels: with 200px, a verticalOffset of -250 gives 250 ≥
                // 200 and fades the button in, while -100 fades it back out.
                val height = resources.getDimensionPixelSize(R.dimen.home_vip_button_offset)
                (findCachedViewById(R.id.a) as AppBarLayout).removeOnOffsetChangedListener(offsetListener)
                offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    val offset = abs(verticalOffset)
                    if (offset >= height && view.visibility != View.VISIBLE) {
                        // Alpha is set to 0 before the view becomes visible, so the fade starts
                        // from transparent.
                        view.animate().withStartAction {
                            view.alpha = 0F
                            view.visibility = View.VISIBLE
                        }.alpha(1F).start()
                    } else if (offset < height && view.visibility == View.VISIBLE) {
                        // Visibility switches to GONE only after the fade ends, so the visibility
                        // checks above do not fire again while it fades.
                        view.animate().alpha(0f).withEndAction {
                            view.visibility = View.GONE
                        }.start()
                    }
                }
                (findCachedViewById(R.id.a) as AppBarLayout).addOnOffsetChangedListener(offsetListener)
            } else {
                (findCachedViewById(R.id.a) as AppBarLayout).removeOnOffsetChangedListener(offsetListener)
                offsetListener = null
                removeFabView()
            }
        }
    }

    private fun observeCards() {
        // Fills the two images from the first two covers; when fewer exist, Glide is given a null
        // model for the missing one.
        viewModel.cardCovers.observe(viewLifecycleOwner) { list ->
            Glide.with(this)
                .load(list.getOrNull(0)?.image)
                .transition(ImageTransitions.defaultTransition())
                .into(findCachedViewById(R.id.B) as ImageView)
            Glide.with(this)
                .load(list.getOrNull(1)?.image)
                .transition(ImageTransitions.defaultTransition())
                .into(findCachedViewById(R.id.z) as ImageView)
        }
    }

    private fun setClickListeners() {
        (findCachedViewById(R.id.p) as MaterialCardView).setOnClickListener {
            Logger.tag("creation_click").log("draw")
            findNavController().navigate(R.id.s, null, NavTransitions.defaultOptions())
        }
        (findCachedViewById(R.id.o) as MaterialCardView).setOnClickListener { clicked ->
            Logger.tag("creation_click").log("portrait")
            val prefs = Preferences.of(clicked.context)
            val value = viewModel.user.value
            // VIP users, disabled ads, or no loaded rewarded ad go straight to the editor and mark
            // the avatar feature as used.
            if (value?.isVip == true || AdConfig.isDisabled() || !RewardedAdLoader.isLoaded().get()) {
                launchAvatarEditor()
                prefs.edit {
                    putBoolean("has_used_avatar", true)
                }
            } else if (!prefs.getBoolean("has_used_avatar", false) || !prefs.getBoolean("show_rewarded_ad", true)) {
                launchAvatarEditor()
                prefs.edit {
                    putBoolean("has_used_avatar", true)
                }
            } else {
                val activity = requireActivity()
                val progress = LoadingDialog(activity).apply {
                    show(getString(R.string.home_loading_ad))
                }
                // Of the three callbacks, the first opens the editor, the second only dismisses
                // the dialog, and the third dismisses it, opens the editor and clears
                // show_rewarded_ad, so later clicks skip the ad.
                AppActions.showRewardedAd(activity, 2, {
                    launchAvatarEditor()
                },
                    {
                        progress.dismiss()
                    },
                    {
                        progress.dismiss()
                        launchAvatarEditor()
                        prefs.edit {
                            putBoolean("show_rewarded_ad", false)
                        }
                    }
                )
            }
        }
    }

    private fun launchAvatarEditor() {
        startActivity(router.editorIntent(requireContext(), 1L))
    }

    private fun hideSplashWhenReady() {
        // If covers are already present, as on view recreation, the splash is removed at once with
        // no fade.
        if (viewModel.cardCovers.value != null) {
            removeSplashView()
        } else {
            viewModel.cardCovers.observe(viewLifecycleOwner, object : Observer<List<CardCover>?> {
                override fun onChanged(list: List<CardCover>?) {
                    if (list != null) {
                        // The observer removes itself after the first non-null list, so the fade
                        // runs only once.
                        viewModel.cardCovers.removeObserver(this)
                        view?.findViewById<View>(R.id.X)?.also {
                            // Fades the splash out over 500 ms and only then detaches it from the
                            // layout.
                            it.animate().alpha(0f).setDuration(500).withEndAction {
                                removeSplashView()
                            }
                                .start()
                        }
                    }
                }
            })
        }
    }

    private fun removeSplashView() {
        view?.findViewById<View>(R.id.X)?.also {
            (findCachedViewById(R.id.q) as CoordinatorLayout).removeView(it)
        }
    }

    private fun findOrCreateFab(): View {
        // Reuses an existing view with the same id, so repeated user emissions never add a second
        // button.
        var view: View? = (findCachedViewById(R.id.q) as CoordinatorLayout).findViewById(R.id.J)
        if (view == null) {
            view = AppCompatImageView(requireContext()).apply {
                id = R.id.J
                adjustViewBounds = true
                contentDescription = getString(R.string.home_vip_button)
                setImageResource(R.drawable.home_vip_button)
            }
            val group = findCachedViewById(R.id.q) as CoordinatorLayout
            val layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                // Looks for the bottom bar host in the parent fragment, then the context, then the
                // activity; error throws IllegalStateException if none of them is one.
                val callback = parentFragment as? BottomBarHost
                    ?: context as? BottomBarHost
                    ?: activity as? BottomBarHost
                    ?: error("Cannot find callback ${BottomBarHost::class.java}")
                // Sits 1dp lower than the bar height: a 168px bar where 1dp is 3px gives a margin
                // of 165px, overlapping the bar slightly.
                bottomMargin = callback.bottomBarHeight() - requireContext().dpToPx(1)
            }
            group.addView(view, layoutParams)
        }
        // Always returned hidden; only the offset listener makes it visible.
        view.visibility = View.GONE
        return view
    }

    private fun removeFabView() {
        (findCachedViewById(R.id.q) as CoordinatorLayout).findViewById<View>(R.id.J)?.also {
            (findCachedViewById(R.id.q) as CoordinatorLayout).removeView(it)
        }
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Null is returned and not cached when there is no view or the id is absent, so a later call
     * retries the lookup.
     */
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache
        var found = cache[id]
        if (found == null) {
            found = view?.findViewById<View>(id) ?: return null
            cache[id] = found
        }
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is destroyed so the next view's lookups never return views from
        // the old layout.
        clearFindViewByIdCache()
    }
}
