/*
 * Gives access to the adapters that hold one type of selectable item.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface ItemListProvider<Item : SelectableItem<out RecyclerView.ViewHolder>> {
    val adapters: List<Adapter<Item>>
}
