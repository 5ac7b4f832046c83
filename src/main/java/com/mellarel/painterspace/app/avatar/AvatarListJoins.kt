package com.mellarel.painterspace.app.avatar

import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.paged.PagedModelAdapter
import unnamed.AdsUtils.showRewardVideoAt
import unnamed.BottomInsetProvider
import unnamed.PagedEntity
import unnamed.RewardedAdLoader
import unnamed.bottomBarHeight

/** The name the avatar list reads a paged list's error under. */
val <T : Any> PagedEntity<T>.loadError get() = error

/** Submits [pagedList]; [commitCallback] runs once the diff is applied. */
fun <Model : Any, Item : GenericItem> PagedModelAdapter<Model, Item>.submitListWithCallback(
    pagedList: PagedList<Model>,
    commitCallback: () -> Unit,
) = submitList(pagedList, commitCallback)

/** The room the host's bottom bar takes. */
fun BottomInsetProvider.bottomInset(): Int = bottomBarHeight()

/** The number of items this adapter holds. */
val ItemAdapter<*>.itemCount get() = adapterItemCount

/**
 * Shows the rewarded video of the avatar list (slot 2): [onRewardShow] when it shows,
 * [onRewardGranted] when it rewards, [onRewardHidden] when none can be shown.
 */
fun RewardedAdLoader.showRewardPrompt(
    activity: FragmentActivity,
    position: Int,
    onRewardGranted: () -> Unit,
    onRewardHidden: () -> Unit,
    onRewardShow: () -> Unit,
) = activity.showRewardVideoAt(
    position,
    onError = { onRewardHidden() },
    onShown = onRewardShow,
    onRewarded = onRewardGranted,
)
