package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A listener that is informed when an item gets selected or deselected.
 *
 * @param Item type of the selectable items
 */
interface ItemSelectionListener<Item : SelectableItem<out RecyclerView.ViewHolder>?> {
    /**
     * Called when the selection state of an item changes.
     *
     * @param item the item whose selection changed
     * @param selected true if the item is now selected, false if it got deselected
     */
    fun onSelectionChanged(item: Item, selected: Boolean)
}
