/*
 * Shows the user's coin balance and two tabs, pictures and avatar frames, which take turns feeding
 * one RecyclerView. The view model's distinctTabIndex drives both the tab styling and which paging
 * adapter and LiveData stream are attached. Unlock and use clicks check the cached
 * viewModel.points value before asking the view model to act. Results come back through event
 * LiveData: failures show a toast, and successful unlocks open an ImagePreviewDialog. When that
 * dialog reports back through onResult, the fragment navigates to the unlocked picture.
 */
package com.mellarel.painterspace.app.points

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import unnamed.EventObserver
import unnamed.FragmentPointsBinding
import unnamed.ImagePreviewDialog
import unnamed.PictureNavigator
import unnamed.PointsPagingAdapter
import unnamed.PointsPictureAdapter
import unnamed.PointsViewModel
import unnamed.Result
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.dip
import unnamed.errorMessage
import unnamed.imageUrl
import unnamed.showDialog
import unnamed.toText

/**
 * As the ImagePreviewDialog.ResultCallback, this fragment gets onResult calls, which read the last
 * unlock event without consuming it.
 */
class PointsFragment : ViewCacheFragment2(R.layout.fragment_points), ImagePreviewDialog.ResultCallback {

    /**
     * This must be injected before viewModel is first read, because the viewModels delegate calls
     * the factory lazily on first access, here inside onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<PointsViewModel> { viewModelFactory }

    /**
     * Lays items out as two columns by position parity. With outer 10dp and inner 6dp, position 4
     * gets left 10dp and right 6dp, and position 5 gets left 6dp and right 10dp, so the gap
     * between columns is 12dp. Every item gets 20dp below it.
     */
    class PointsSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val outerSpacing = context.dip(10)
        private val bottomSpacing = outerSpacing * 2
        private val innerSpacing = context.dip(6)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // The base implementation clears outRect, so top stays 0 and only the sides and bottom
            // are set below.
            super.getItemOffsets(outRect, view, parent, state)
            // During removal the position can be NO_POSITION (-1). In Kotlin -1 % 2 is -1, so such
            // a view takes the odd-column branch.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = outerSpacing
                outRect.right = innerSpacing
            } else {
                outRect.left = innerSpacing
                outRect.right = outerSpacing
            }
            outRect.bottom = bottomSpacing
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val binding = FragmentPointsBinding.bind(view)
        viewModel.points.observe(viewLifecycleOwner) {
            binding.coinText.text = it.coinAmount.toString()
        }
        // Each emission restyles both tabs, so only the matching tab looks selected. An index
        // other than 0 or 1 leaves both unselected.
        viewModel.distinctTabIndex.observe(viewLifecycleOwner) { tabIndex ->
            if (tabIndex == 0) {
                binding.firstTab.setBackgroundResource(R.drawable.points_tab_selected)
                TextViewCompat.setTextAppearance(binding.firstTab, R.style.PointsTabSelected)
            } else {
                binding.firstTab.background = null
                TextViewCompat.setTextAppearance(binding.firstTab, R.style.PointsTab)
            }
            if (tabIndex == 1) {
                binding.secondTab.setBackgroundResource(R.drawable.points_tab_selected)
                TextViewCompat.setTextAppearance(binding.secondTab, R.style.PointsTabSelected)
            } else {
                binding.secondTab.background = null
                TextViewCompat.setTextAppearance(binding.secondTab, R.style.PointsTab)
            }
        }
        // Clicks only update the index. Restyling and swapping adapters happen in the
        // distinctTabIndex observers.
        binding.firstTab.setOnClickListener {
            viewModel.setTabIndex(0)
        }
        binding.secondTab.setOnClickListener {
            viewModel.setTabIndex(1)
        }
        // recyclerView
        val recyclerView = binding.recyclerView
        // A null points value means the balance has not loaded, so the click is ignored. The check
        // uses strict less-than, so a balance equal to the price may unlock.
        val pictureAdapter = PointsPictureAdapter(
            onUnlockClick = {
                val points = viewModel.points.value ?: return@PointsPictureAdapter
                if (points.coinAmount < it.coinAmount) {
                    Toast2.makeText(context, getString(R.string.points_not_enough_coins).toText(), Toast.LENGTH_SHORT).show()
                    return@PointsPictureAdapter
                }
                context.showDialog(
                    message = context.getString(R.string.points_unlock_confirm, it.coinAmount)
                ) {
                    // Runs only after the user confirms. The outcome arrives later through
                    // unlockPictureResultLive.
                    viewModel.unlockPicture(it)
                }
            },
            onItemClick = {
                val maybePictureNavigator =
                    (parentFragment as? PictureNavigator)
                        ?: (this@PointsFragment.context as? PictureNavigator)
                        ?: (activity as? PictureNavigator)
                val pictureNavigator = maybePictureNavigator
                    ?: throw IllegalStateException("Cannot find callback ${PictureNavigator::class.java}")
                pictureNavigator.navigateTo(picture = it.picture)
            })
        // Force refresh pictureAdapter
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                pictureAdapter.notifyDataSetChanged()
            }
        })
        val avatarAdapter =
            PointsPagingAdapter(
                onUnlockClick = {
                    val points = viewModel.points.value
                    if (points == null) {
                        return@PointsPagingAdapter
                    }
                    if (points.coinAmount < it.coinAmount) {
                        Toast2.makeText(context, getString(R.string.points_not_enough_coins).toText(), Toast.LENGTH_SHORT).show()
                        return@PointsPagingAdapter
                    }
                    context.showDialog(
                        message = context.getString(R.string.points_unlock_confirm, it.coinAmount)
                    ) {
                        viewModel.unlockAvatarFrame(it)
                    }
                },
                onItemClick = {
                    val points = viewModel.points.value
                    if (points == null) {
                        return@PointsPagingAdapter
                    }
                    if (points.avatarFrameId != it.id) {
                        if (!points.avatarFrameImageUrl.isNullOrBlank()) {
                            context.showDialog(R.string.points_replace_avatar_frame) {
                                viewModel.useAvatarFrame(it)
                            }
                            return@PointsPagingAdapter
                        }
                        viewModel.useAvatarFrame(it)
                    }
                },
                onStopUsingClick = {
                    val points = viewModel.points.value
                    if (points == null) {
                        return@PointsPagingAdapter
                    }
                    if (points.avatarFrameId == it.id) {
                        viewModel.stopUsingAvatarFrame()
                    }
                }
            )
        // Added once and shared by both adapters, since each tab's list uses the same two-column
        // spacing.
        recyclerView.addItemDecoration(
            PointsSpacingDecoration(
                context
            )
        )
        // This is a second observer on the tab index. Before re-observing, it drops every observer
        // this owner has on both paging streams, so only the current tab's stream feeds the
        // attached adapter. The new observer gets the latest value right away.
        viewModel.distinctTabIndex.observe(viewLifecycleOwner) { tabIndex ->
            if (tabIndex == 0) {
                recyclerView.adapter = pictureAdapter
                viewModel.pictures.removeObservers(viewLifecycleOwner)
                viewModel.avatarFrames.removeObservers(viewLifecycleOwner)
                viewModel.pictures
                    .observe(viewLifecycleOwner) {
                        // Passing the view lifecycle lets the paging adapter stop collecting when
                        // that lifecycle ends.
                        pictureAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                    }
            } else if (tabIndex == 1) {
                recyclerView.adapter = avatarAdapter
                viewModel.pictures.removeObservers(viewLifecycleOwner)
                viewModel.avatarFrames.removeObservers(viewLifecycleOwner)
                viewModel.avatarFrames
                    .observe(viewLifecycleOwner) {
                        avatarAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                    }
            }
        }
        viewModel.points.observe(viewLifecycleOwner) {
            // -1L stands for no frame, so no item is marked selected unless an item's id is -1.
            avatarAdapter.setSelectedId(it.avatarFrameId ?: -1L)
        }

        // unlock
        viewModel.unlockPictureResultLive.removeObservers(viewLifecycleOwner)
        // Picture previews pass 0 as the second argument to argumentsOf, while avatar-frame
        // previews pass 1. A failure shows the exception's localized message as a toast.
        viewModel.unlockPictureResultLive.observe(viewLifecycleOwner, EventObserver {
            if (it is Result.Success) {
                ImagePreviewDialog().apply {
                    arguments =
                        ImagePreviewDialog.argumentsOf(it.value.picture.imageUrl, 0)
                }.show(childFragmentManager, null)
            } else if (it is Result.Failure) {
                Toast2.makeText(
                    context,
                    it.exception.errorMessage(context).toText(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        viewModel.avatarFrameResultLive.removeObservers(viewLifecycleOwner)
        // A successful result carries a previewImageUrl, which is shown in the same dialog type
        // used for unlocked pictures.
        viewModel.avatarFrameResultLive.observe(viewLifecycleOwner, EventObserver {
            if (it is Result.Success) {
                ImagePreviewDialog().apply {
                    arguments =
                        ImagePreviewDialog.argumentsOf(
                            it.value.previewImageUrl,
                            1
                        )
                }.show(childFragmentManager, null)
            } else if (it is Result.Failure) {
                Toast2.makeText(
                    context,
                    it.exception.errorMessage(context).toText(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        // Avatar Frame
        viewModel.useAvatarFrameResultLive.removeObservers(viewLifecycleOwner)
        // Only failures are shown here. A successful use gives no direct UI feedback in this
        // fragment.
        viewModel.useAvatarFrameResultLive.observe(viewLifecycleOwner, EventObserver {
            if (it is Result.Failure) {
                Toast2.makeText(
                    context,
                    it.exception.errorMessage(context).toText(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        viewModel.stopUsingAvatarFrameResultLive.removeObservers(viewLifecycleOwner)
        viewModel.stopUsingAvatarFrameResultLive.observe(viewLifecycleOwner, EventObserver {
            if (it is Result.Failure) {
                Toast2.makeText(
                    context,
                    it.exception.errorMessage(context).toText(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Uses peek so the event's value can be read whether or not the observer already handled it.
     * It returns silently when there is no event or the last one was not a Success.
     */
    override fun onResult() {
        val result = viewModel.unlockPictureResultLive.value?.peek()
            ?.takeIf { it is Result.Success } as? Result.Success
            ?: return
        // Looks for a PictureNavigator on the parent fragment, then the context, then the
        // activity, in that order, just like the picture item click. It throws if none of them
        // implements it.
        val maybePictureNavigator =
            (parentFragment as? PictureNavigator)
                ?: (context as? PictureNavigator)
                ?: (activity as? PictureNavigator)
        val pictureNavigator = maybePictureNavigator
            ?: throw IllegalStateException("Cannot find callback ${PictureNavigator::class.java}")
        pictureNavigator.navigateTo(picture = result.value.picture)
    }
}
