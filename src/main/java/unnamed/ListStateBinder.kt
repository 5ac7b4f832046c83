/*
 * Connects a PaginationEntity to a paging list and to overlay state views. createConcatAdapter
 * stacks a SpacerAdapter, the list adapter and the LoadStateFooterAdapter footer. bind observes
 * the pagination, submitting each list to the adapter and passing each state to render, which
 * updates the overlay and hands the footer the load action and a pending state.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Binds list loading states to a list and its state views
 */
class ListStateBinder<Entity>(
    val recyclerView: RecyclerView,
    private val adapter: PagingListAdapter<Entity, *>
) {

    /**
     * Footer adapter at the end of the concatenated adapter; it receives the click action and the
     * pending state from render.
     */
    val updateQueue = LoadStateFooterAdapter()

    /**
     * Kept as a single instance so removeCallbacks can cancel an earlier delayed clear.
     */
    private val clearPendingState = Runnable { updateQueue.setPendingState(null) }

    fun createConcatAdapter(): ConcatAdapter {
        // Isolation is off, so child adapters share view type ids and may reuse each other's
        // ViewHolders; their view type values must not clash.
        return ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            SpacerAdapter(),
            adapter,
            updateQueue
        )
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        pagination: PaginationEntity<Entity>,
        onLoad: ((List<Entity>) -> Unit)? = null,
        onState: ((PaginationEntity.State?, Int) -> Unit)? = null,
        state: ViewGroup,
        progressIndicator: CircularProgressIndicator,
        errorView: View,
    ): PaginationEntity.Subscription {
        // The load action is read once and becomes the click action for both the failed overlay
        // and the footer.
        val loadAction = pagination.load
        return pagination.observe2(
            lifecycleOwner = lifecycleOwner,
            block = {
                adapter.submitList(it) {
                    // Runs after the submitted list is committed, so onState sees the new size;
                    // the state comes from stateLiveData and may be null.
                    onLoad?.invoke(it)
                    onState?.invoke(pagination.stateLiveData.value, it.size)
                }
            },
            stateBlock = {
                render(
                    state = it,
                    stateView = state,
                    progressView = progressIndicator,
                    errorView = errorView,
                    onClick = loadAction
                )
                onState?.invoke(it, adapter.itemCount)
            }
        )
    }

    /**
     * [bind] under the names of the sub-category page's state views.
     */
    fun bind(
        viewLifecycleOwner: LifecycleOwner,
        stateViewData: PaginationEntity<Entity>,
        stateViewSwipeRefreshLayout: ViewGroup,
        stateViewProgressBar: CircularProgressIndicator,
        stateViewErrorTextView: View,
    ): PaginationEntity.Subscription = bind(
        lifecycleOwner = viewLifecycleOwner,
        pagination = stateViewData,
        state = stateViewSwipeRefreshLayout,
        progressIndicator = stateViewProgressBar,
        errorView = stateViewErrorTextView,
    )

    private fun render(
        state: PaginationEntity.State,
        stateView: ViewGroup,
        progressView: CircularProgressIndicator,
        errorView: View,
        onClick: () -> Unit
    ) {
        // The overlay shows progress only while Idle and the error view with a click that calls
        // the load action on Failed; every other state hides it and removes the listener.
        when (state) {
            PaginationEntity.State.Idle -> {
                // 空闲时显示动画
                stateView.visibility = View.VISIBLE
                progressView.show()
                errorView.visibility = View.INVISIBLE
                stateView.setOnClickListener(null)
            }

            is PaginationEntity.State.Failed -> {
                // 错误时显示错误信息
                stateView.visibility = View.VISIBLE
                progressView.hide()
                errorView.visibility = View.VISIBLE
                stateView.setOnClickListener { onClick() }
            }

            else -> {
                stateView.visibility = View.GONE
                progressView.hide()
                errorView.visibility = View.INVISIBLE
                stateView.setOnClickListener(null)
            }
        }

        updateQueue.setCallback(onClick)
        // Cancelled first so a delayed clear from an earlier Loaded cannot wipe a newer pending
        // state.
        recyclerView.removeCallbacks(clearPendingState)
        // Refreshing, Error and Loading stay pending on the footer; states other than these and
        // Loaded clear it at once.
        if (state is PaginationEntity.State.Refreshing || state is PaginationEntity.State.Error || state is PaginationEntity.State.Loading) {
            updateQueue.setPendingState(state)
        } else if (state is PaginationEntity.State.Loaded) {
            // With a move duration of 250 ms, Loaded stays pending for 250 ms; with no item
            // animator the duration is 0.
            val animDuration = recyclerView.itemAnimator?.moveDuration ?: 0L
            if (animDuration == 0L) {
                // 动画时长为0时立即解除pending
                updateQueue.setPendingState(null)
            } else {
                // 等待移动动画结束后再解除pending
                updateQueue.setPendingState(state)
                recyclerView.postDelayed(clearPendingState, animDuration)
            }
        } else {
            updateQueue.setPendingState(null)
        }
    }

}
