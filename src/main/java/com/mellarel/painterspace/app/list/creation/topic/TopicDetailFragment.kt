/*
 * A fragment that shows one topic's header (logo, title, subtitle) above a paged, two-column list
 * of its items, which the user can sort two ways. onCreate hands the topic id or parcel to
 * TopicDetailViewModel. onViewCreated then observes the topic result: success binds the header,
 * and failure shows a toast and leaves the screen. The sort tabs call setSortType, which swaps
 * which paged source the list observes. Two flags shared by the tap handler and the list observer
 * block repeated like taps and control the scroll back to the top. A RESULT_OK from the submit
 * activity refreshes the data and re-enters this destination with the current sort.
 */
package com.mellarel.painterspace.app.list.creation.topic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R
import javax.inject.Inject
import unnamed.CenterCrop
import unnamed.IntentFactory
import unnamed.MainViewModel
import unnamed.MenuItemBinding
import unnamed.NavAnimations
import unnamed.PopupMenuBuilder
import unnamed.PromptDialog
import unnamed.Result
import unnamed.RoundedCorners
import unnamed.SpacingItemDecoration
import unnamed.TopicDetailViewModel
import unnamed.TopicItem
import unnamed.TopicItemEntity
import unnamed.TopicListAdapter
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.createPopupMenu
import unnamed.dimenToPxInt
import unnamed.format
import unnamed.isViewAttached
import unnamed.observeViewLifecycleNotNull
import unnamed.showDialog
import unnamed.toDisplayText
import unnamed.setPage
import unnamed.trending
import unnamed.newest

/**
 * Both view model delegates are lazy and build through viewModelFactory, so the injected fields
 * must be set before onCreate first reads topicViewModel.
 */
class TopicDetailFragment : ViewCacheFragment2(R.layout.fragment_topic_detail) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var intentFactory: IntentFactory

    /**
     * Scoped to this fragment, while creationViewModel is scoped to the activity and is read here
     * only for the user state.
     */
    private val topicViewModel: TopicDetailViewModel by viewModels {
        viewModelFactory
    }
    private val creationViewModel: MainViewModel by activityViewModels {
        viewModelFactory
    }
    /**
     * Set by the first item tap. It blocks further like or unlike calls until observeList's
     * observer receives a new list and clears it.
     */
    private var itemClicked = false
    /**
     * Set to true on every sort change. While true, observeList clears the adapter before
     * observing and scrolls to the top after the first non-empty list, then sets it to false so
     * later page loads keep the scroll position.
     */
    private var scrollPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the id is -1 and the topic is null.
        topicViewModel.withTopic(
            arguments?.getLong("topicId", -1) ?: -1L, arguments?.getParcelable("topic")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // Defaults to sort 1. refreshAfterEdit writes the current page back under "sort_type", so
        // a reload comes back on the same tab.
        topicViewModel.setPage(arguments?.getInt("sort_type", 1) ?: 1)
        topicViewModel.distinctTopicResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    val item = result.data
                    Glide.with(context).load(item.imageUrl)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(context.dimenToPxInt(4))
                        )
                        .into(view.findViewById<ImageView>(R.id.iv_topic_logo))
                    view.findViewById<TextView>(R.id.tv_topic_name).text = item.title
                    view.findViewById<TextView>(R.id.tv_topic_desc).text = item.subtitle
                    // Request code 300 is the one onActivityResult checks before refreshing.
                    view.findViewById<View>(R.id.tv_submit).setOnClickListener {
                        startActivityForResult(
                            intentFactory.create(
                                context = context,
                                topicId = item.id,
                                topicName = item.name,
                            ), 300
                        )
                    }
                }
                is Result.Failure -> {
                    Toast2.makeText(
                        requireContext(),
                        toDisplayText(result.error.format(context)),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Pops back to topic_list if it is on the back stack. Otherwise it navigates
                    // to action_imagesGen, so the user never stays on a topic that failed to load.
                    if (!findNavController().popBackStack(R.id.topic_list, false)) {
                        findNavController().navigate(
                            R.id.action_imagesGen,
                            null,
                            NavAnimations.defaultNavOptions()
                        )
                    }
                }
            }
        }
        // tv_first selects sort 1 and tv_second selects sort 2. setSortType then styles the chosen
        // tab bold and large.
        view.findViewById<TextView>(R.id.tv_first).setOnClickListener {
            setSortType(1)
        }
        view.findViewById<TextView>(R.id.tv_second).setOnClickListener {
            setSortType(2)
        }
        view.findViewById<RecyclerView>(R.id.rv_topic).apply {
            adapter = TopicListAdapter(
                onItemClick = {
                    if (!itemClicked) {
                        itemClicked = true
                        // Toggles the like from the item's current isLiked value, and itemClicked
                        // stops a second tap from sending the opposite call before the list
                        // updates.
                        if (!it.isLiked) {
                            topicViewModel.likeTopic(it.id)
                        } else {
                            topicViewModel.unlikeTopic(it.id)
                        }
                    }
                },
                onItemViewClick = { v, item ->
                    showItemMenu(v, item)
                }
            )
            val padding = context.dimenToPxInt(size = 12)
            addItemDecoration(SpacingItemDecoration(2, padding))
            // Deferred to a later main-thread pass, with the isViewAttached guard skipping it if
            // the view is gone by then. It applies the page set from the arguments above.
            post {
                if (isViewAttached().not()) return@post
                setSortType(topicViewModel.page)
            }
        }

        // Observing messages is deferred and guarded in the same way as the initial sort.
        view.post {
            if (isViewAttached().not()) return@post
            topicViewModel.observeMessage(viewLifecycleOwner) {
                Toast2.makeText(requireContext(), toDisplayText(it), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun showItemMenu(view: View, topicItem: TopicItemEntity) {
        val context = view.context
        // Held in a var so the button listeners, built before the menu exists, can dismiss it. The
        // dismiss callback sets it to null, so a later click's dismiss does nothing.
        var popupMenu: PopupMenuBuilder? = null
        val menu = createPopupMenu {
            style(R.style.kzm_attr_popup_menu_style)
            gravity(Gravity.TOP or Gravity.END)
            item {
                entry {
                    layout(R.layout.kzm_popup_menu_item_topic_ai_art)
                    binder { itemView ->
                        val binding = MenuItemBinding.bind(itemView)
                        binding.downloadButton.setOnClickListener {
                            val promptDialog = PromptDialog(context)
                            promptDialog.show(getString(R.string.save_loading))
                            // The first lambda receives the saved file and starts the upload. The
                            // flag passed to startUpload is true only when a user state is known
                            // and that user is not VIP. The second lambda is where the loading
                            // prompt is dismissed.
                            topicViewModel.shareImage(
                                topicItem.imageUrl,
                                { file ->
                                    val userState = creationViewModel.userState.value
                                    intentFactory.startUpload(
                                        childFragmentManager,
                                        file.absolutePath,
                                        userState != null && !userState.isVip
                                    )
                                }, {
                                    promptDialog.dismiss()
                                }
                            )
                            popupMenu?.dismiss()
                        }
                        // This menu hides the info and size rows and offers only download and
                        // delete.
                        binding.infoView.isVisible = false
                        binding.sizeView.isVisible = false
                        binding.deleteButton.setOnClickListener {
                            // Deletion runs only from the confirm dialog's positive button, and
                            // its prompt is dismissed in deleteImage's callback.
                            context.showDialog(
                                message = R.string.delete_artwork_dialog,
                                positiveText = R.string.confirm_delete,
                                positiveClick = {
                                    val promptDialog = PromptDialog(context)
                                    promptDialog.show(getString(R.string.deleting))
                                    topicViewModel.deleteImage(topicItem.id, {
                                        promptDialog.dismiss()
                                    })
                                }
                            )
                            popupMenu?.dismiss()
                        }
                    }
                }
            }
        }
        popupMenu = menu
        menu.callback {
            popupMenu = null
        }
        popupMenu?.showPopup(context, view)
    }

    /**
     * Restyles the tabs, detaches the other sort's list observers, and loads the matching source.
     * For example, setSortType(2) makes tv_second bold, removes the trending observers, and
     * observes the newest source. Note that sort 1 loads trending and sort 2 loads newest. Only 1
     * and 2 load a source.
     */
    private fun setSortType(sortType: Int) {
        // Binds a list source to the recycler view; clears the old list first when a
        // new sort type was chosen and scrolls to the top once new items arrive.
        fun observeList(data: LiveData<PagedList<TopicItemEntity>>) {
            if (scrollPending) {
                (requireView().findViewById<RecyclerView>(R.id.rv_topic)
                    .adapter as? TopicListAdapter)?.submitList(null)
            }
            // Removing this LiveData's observers first keeps a repeated choice of the same sort
            // from stacking duplicate observers.
            data.removeObservers(viewLifecycleOwner)
            observeViewLifecycleNotNull(data) { list ->
                itemClicked = false
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_topic)
                // The animator is removed while the new list is committed and restored in a post
                // after the commit, so swapping lists does not animate.
                recyclerView.itemAnimator = null
                (requireView().findViewById<RecyclerView>(R.id.rv_topic)
                    .adapter as? TopicListAdapter)?.submitList(list) {
                    view?.findViewById<RecyclerView>(R.id.rv_topic)?.post {
                        view?.findViewById<RecyclerView>(R.id.rv_topic)?.itemAnimator =
                            DefaultItemAnimator()
                        // Waits for a non-empty list, so an empty first emission leaves
                        // scrollPending true and the scroll happens on a later emission.
                        if (scrollPending && !list.isEmpty()) {
                            scrollPending = false
                            view?.findViewById<RecyclerView>(R.id.rv_topic)?.scrollToPosition(0)
                        }
                    }
                }
            }
        }

        scrollPending = true
        topicViewModel.setPage(sortType)
        if (sortType == 1) {
            TextViewCompat.setTextAppearance(
                requireView().findViewById(R.id.tv_first),
                R.style.kzm_attr_text_style_title_large_bold
            )
            TextViewCompat.setTextAppearance(
                requireView().findViewById(R.id.tv_second),
                R.style.kzm_attr_text_style_description_medium
            )
        } else {
            TextViewCompat.setTextAppearance(
                requireView().findViewById(R.id.tv_first),
                R.style.kzm_attr_text_style_description_medium
            )
            TextViewCompat.setTextAppearance(
                requireView().findViewById(R.id.tv_second),
                R.style.kzm_attr_text_style_title_large_bold
            )
        }
        when (sortType) {
            1 -> {
                // Drops the newest list's observers before switching to trending, so only one
                // source feeds the adapter.
                topicViewModel.newest?.removeObservers(viewLifecycleOwner)
                topicViewModel.loadTrendingSource {
                    observeList(it)
                }
            }
            2 -> {
                topicViewModel.trending?.removeObservers(viewLifecycleOwner)
                topicViewModel.loadNewestSource {
                    observeList(it)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK reply to the submit request (300) triggers a refresh. Other results are
        // ignored.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            refreshAfterEdit()
        }
    }

    private fun refreshAfterEdit() {
        // Both lists are detached so neither delivers into this view while the refresh runs.
        topicViewModel.trending?.removeObservers(viewLifecycleOwner)
        topicViewModel.newest?.removeObservers(viewLifecycleOwner)
        topicViewModel.refresh {
            if (!isViewAttached()) return@refresh
            // Re-enters the reload destination and pops the previous instance through setPopUpTo.
            // The arguments bundle is updated in place with the current page. The guard above
            // skips this if the view was destroyed before refresh called back.
            findNavController().navigate(
                R.id.action_topicDetail_reload,
                arguments?.apply {
                    putInt("sort_type", topicViewModel.page)
                },
                NavOptions.Builder().setPopUpTo(R.id.action_topicDetail_reload, true).build()
            )
        }
    }

    companion object ARGS {
        /**
         * The bundle carries no "topicId", so onCreate reads -1 for the id and relies on the
         * parcelable topic. sortType defaults to 1.
         */
        fun createArgs(topic: TopicItem?, sortType: Int = 1): Bundle =
            bundleOf("topic" to topic, "sort_type" to sortType)
    }
}
