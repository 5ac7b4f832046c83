/*
 * Extensions that fetch a RecyclerView's adapter as a FastAdapter, visit its items, and change
 * items in place while notifying only the rows that changed.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

/**
 * The cast is unchecked: it throws if the adapter is null or not a FastAdapter, and the item type
 * T is never verified.
 */
@Suppress("UNCHECKED_CAST")
fun <T : IItem<out RecyclerView.ViewHolder>> RecyclerView.getFastAdapter() =
    adapter as FastAdapter<T>

fun <T : IItem<out RecyclerView.ViewHolder>> RecyclerView.withFastAdapter(block: FastAdapter<T>.() -> Unit) =
    getFastAdapter<T>().block()

fun <T : IItem<out RecyclerView.ViewHolder>> FastAdapter<T>.forEachItem(action: (T, Int) -> Unit) {
    val n = itemCount
    for (i in 0 until n) {
        // Null items are skipped, so the indexes passed to action can have gaps.
        val item = getItem(i) ?: continue
        action(item, i)
    }
}

fun <T : IItem<out RecyclerView.ViewHolder>> FastAdapter<T>.updateItem(
    i: Int,
    block: T.() -> Unit,
) {
    val item = getItem(i) ?: return
    item.block()
    notifyItemChanged(i)
}

fun <T : IItem<out RecyclerView.ViewHolder>> FastAdapter<T>.updateSelection(shouldSelect: (T) -> Boolean) {
    forEachItem { item, i ->
        val selected = shouldSelect(item)
        // Notifies only when the selection really changes, so unchanged rows are not rebound.
        if (item.isSelected != selected) {
            item.isSelected = selected
            notifyItemChanged(i)
        }
    }
}
