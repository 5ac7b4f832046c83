package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.GenericItem
import com.mellarel.painterspace.app.list.R

/*
 * Helpers of the paged picture lists.
 */

fun <Entity> PaginationEntity<Entity>.observe2(
    lifecycleOwner: LifecycleOwner,
    block: (List<Entity>) -> Unit,
    stateBlock: (PaginationEntity.State) -> Unit,
): PaginationEntity.Subscription = observe(lifecycleOwner, block, stateBlock)

/**
 * Lets the rows around a grid's items (the top spacer and the load-state footer) take the whole
 * row; every other row keeps the span the grid's lookup gives it.
 */
fun RecyclerView.applyFullSpanTypes() {
    val manager = layoutManager as GridLayoutManager
    val lookup = manager.spanSizeLookup
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            when (adapter?.getItemViewType(position)) {
                R.layout.list_spacer, R.layout.list_load_state_footer -> manager.spanCount
                else -> lookup.getSpanSize(position)
            }
    }
}

object AdapterUpdater {
    fun <Item : GenericItem> submit(adapter: ItemAdapter<Item>, items: List<Item>) {
        FastAdapterDiffUtil.set(adapter, items)
    }
}
