/*
 * Fragment listing avatar categories through a ConcatAdapter of a static placeholder adapter
 * followed by a diffed category adapter. The fragment-scoped view model's paged list is submitted
 * to the diff adapter, after which a single placeholder row may be added, and load errors become
 * toasts. Tapping a row's bottom bar or button opens AvatarActivity for that category, either
 * directly or behind a rewarded ad, with SharedPreferences flags deciding which.
 */
package com.mellarel.painterspace.app.avatar

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import unnamed.AdPromptDialog
import unnamed.AsyncDiffModelAdapter
import unnamed.AvatarCategory
import unnamed.AvatarCategoryItem
import unnamed.AvatarGlobals
import unnamed.AvatarListBinding
import unnamed.BottomInsetProvider
import unnamed.DebugConfig
import unnamed.ItemRecyclerAdapter
import unnamed.LayoutItem
import unnamed.MainViewModel
import unnamed.RewardAdHelper
import unnamed.StateViewModel
import unnamed.StaticItemAdapter
import unnamed.SupportInfo
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.ViewEventHook
import unnamed.describe
import unnamed.toText

class AvatarListFragment : ViewCacheFragment2(R.layout.avatar_list_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var appConfig: SupportInfo

    /**
     * Fragment-scoped, while avatarViewModel is shared at activity scope; both are created lazily
     * with the injected factory.
     */
    private val listViewModelLazy =
        viewModels<StateViewModel>(factoryProducer = { viewModelFactory })
    private val listViewModel get() = listViewModelLazy.value

    private val avatarViewModelLazy =
        activityViewModels<MainViewModel>(factoryProducer = { viewModelFactory })
    private val avatarViewModel get() = avatarViewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        val binding = AvatarListBinding.bind(view)

        // Holds at most one placeholder row; it comes first in the ConcatAdapter, so it sits above
        // the categories.
        val itemAdapter = StaticItemAdapter<LayoutItem>()

        val adapter = ItemRecyclerAdapter.with(itemAdapter)

        // Diffs submitted lists with ItemDiffCallback; the lambda wraps a category in an
        // AvatarCategoryItem row.
        val diff = AsyncDiffModelAdapter(
            AsyncDifferConfig.Builder(ItemDiffCallback()).build(),
        ) { AvatarCategoryItem(it) }
        val affectAdapter = ItemRecyclerAdapter.with(diff)
        affectAdapter.addEventHook(object : ViewEventHook<AvatarCategoryItem>() {
            fun launchAvatar(fragment: AvatarListFragment, context: Context, d1: AvatarCategoryItem) {
                fragment.startActivity(AvatarActivity.createIntent(context, d1.category.id))
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView
            }

            // The bottom bar and the button share one listener, so both take the same ad check.
            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
                val host = this@AvatarListFragment
                val listener = View.OnClickListener { handleClick(viewHolder, host, context, it) }
                view.findViewById<View>(R.id.bottom_bar).setOnClickListener(listener)
                view.findViewById<View>(R.id.button).setOnClickListener(listener)
            }

            private fun handleClick(
                viewHolder: RecyclerView.ViewHolder,
                fragment: AvatarListFragment,
                context: Context,
                view: View
            ) {
                // If no item is found for the holder, the click is ignored.
                val item = ItemRecyclerAdapter.getHolderAdapterItem<AvatarCategoryItem>(viewHolder) ?: return
                // Show a rewarded ad before opening, unless it can be skipped
                if (fragment.avatarViewModel.userState.value?.isVip == true ||
                    DebugConfig.isTestMode ||
                    !AvatarGlobals.loadingFlag.get() ||
                    !fragment.preferences.getBoolean("has_used_avatar", false) ||
                    !fragment.preferences.getBoolean("show_rewarded_ad", true)
                ) {
                    // Reached when any check holds: VIP, test mode, loadingFlag false,
                    // has_used_avatar unset, or show_rewarded_ad off. E.g. a non-VIP user with
                    // loadingFlag true gets the first open free, then has_used_avatar is set and
                    // the next tap takes the ad path.
                    launchAvatar(fragment, context, item)
                    fragment.preferences.edit { putBoolean("has_used_avatar", true) }
                } else {
                    val activity = fragment.requireActivity()
                    val adDialog = AdPromptDialog(activity)
                    // The prompt dialog stays up until onRewardHidden or onRewardShow dismisses
                    // it.
                    adDialog.show(fragment.getString(R.string.ad_reward_promote_text))

                    // Once onRewardShow has run, show_rewarded_ad is false, which keeps
                    // onRewardGranted from opening the category a second time and sends every
                    // later tap to the direct branch.
                    RewardAdHelper.showRewardPrompt(
                        activity, 2,
                        onRewardGranted = {
                            // Opens the category only when showing the ad has not opened it.
                            if (fragment.preferences.getBoolean("show_rewarded_ad", true)) {
                                launchAvatar(fragment, context, item)
                            }
                        },
                        onRewardHidden = {
                            adDialog.dismiss()
                        },
                        onRewardShow = {
                            adDialog.dismiss()
                            launchAvatar(fragment, context, item)
                            fragment.preferences.edit { putBoolean("show_rewarded_ad", false) }
                        })
                }
            }
        })

        // ISOLATED_STABLE_IDS keeps each sub-adapter's stable ids in a separate space, so equal
        // ids from the two adapters do not clash.
        binding.recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
            adapter, affectAdapter
        )

        // Leave room for the host's bottom inset
        val recyclerView: View = binding.recyclerView
        // Tries the parent fragment, then the fragment's context, then the activity; hosting this
        // fragment where none implements BottomInsetProvider throws.
        val callback = parentFragment as? BottomInsetProvider
            ?: this.context as? BottomInsetProvider
            ?: activity as? BottomInsetProvider
            ?: throw IllegalStateException("Cannot find callback " + BottomInsetProvider::class.java)
        recyclerView.updatePadding(bottom = callback.bottomInset())

        listViewModel.state.pagedList.observe(viewLifecycleOwner) { list ->
            diff.submitListWithCallback(list) {
                appendPlaceholderIfEmpty(list, itemAdapter)
            }
        }
        listViewModel.state.loadError.observe(viewLifecycleOwner) { e ->
            showLoadError(this, context, e)
        }
    }

    companion object {
        private fun appendPlaceholderIfEmpty(
            list: PagedList<AvatarCategory>,
            itemAdapter: StaticItemAdapter<LayoutItem>
        ) {
            // Adds the row only when the list has loaded items and the adapter is still empty, so
            // later submissions never add a second one; a list with nothing loaded adds nothing.
            if (list.loadedCount > 0 && itemAdapter.itemCount == 0) {
                itemAdapter.add(listOf(LayoutItem()))
            }
        }

        private fun showLoadError(
            fragment: AvatarListFragment,
            context: Context,
            e: Throwable
        ) {
            // describe uses the view's context, while the toast uses requireContext, which throws
            // if the fragment is no longer attached.
            val text = describe(e, context)
            Toast2.makeToast(fragment.requireContext(), toText(text), Toast.LENGTH_SHORT).show()
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<AvatarCategory>() {

        /**
         * Rows are matched by id and compared with equals, so a category whose other fields change
         * is reported as changed rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: AvatarCategory, newItem: AvatarCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AvatarCategory, newItem: AvatarCategory): Boolean {
            return oldItem == newItem
        }
    }
}
