package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A simple AdapterItem which implements a list of items.
 *
 * @param Item the type of the items displayed by `ItemList`
 */
open class ItemList<Item : SelectableItem<out RecyclerView.ViewHolder>?> @JvmOverloads constructor(items: MutableList<Item> = ArrayList()) :
    AbstractAdapterItem<Item>() {

    /**
     * Returns the internal used list of the items.
     *
     * @return List of Items
     */
    var itemsInternal: MutableList<Item>

    /**
     * Constructs an ItemList backed by the given list.
     *
     * @param items the list with items
     */
    init {
        // The given list is used as is, not copied, so later changes to it show up here.
        itemsInternal = items
    }

    override fun setItemsWithNotify(items: List<Item>, notifyDataSetChanged: Boolean) {
        // Copied, so later changes to the caller's list do not reach this one.
        itemsInternal = ArrayList(items)
        if (notifyDataSetChanged) {
            val adapter = getAdapter()
            if (adapter != null) {
                adapter.notifyAdapterDataSetChanged()
            }
        }
    }

    /**
     * Linear scan returning the first match, or -1. A null item throws through the !!.
     */
    override fun indexOfIdentifier(identifier: Long): Int {
        val iterator = itemsInternal.iterator()
        var position = 0
        var item: Item
        while (iterator.hasNext()) {
            item = iterator.next()
            if (item!!.identifier == identifier) {
                return position
            }
            position++
        }
        return -1
    }

    override fun clear(position: Int) {
        // Count is taken before clearing, since the adapter needs the number removed.
        val itemCount = itemsInternal.size
        itemsInternal.clear()
        val adapter = getAdapter()
        if (adapter != null) {
            adapter.notifyAdapterItemRangeRemoved(position, itemCount)
        }
    }

    override fun setNewList(
        items: List<Item>,
        positionStart: Int,
        diffCallback: DiffCallbacks?,
    ) {
        // Both lengths are captured before the list changes, for the diff dispatch.
        val newLength = items.size
        val oldLength = itemsInternal.size
        // Passing the held list itself skips this step; clearing it first would also empty the
        // source.
        if (items !== itemsInternal) {
            if (!itemsInternal.isEmpty()) {
                itemsInternal.clear()
            }
            itemsInternal.addAll(items)
        }
        val adapter = getAdapter()
        if (adapter != null) {
            if (diffCallback != null) {
                diffCallback.dispatchUpdates(adapter, newLength, oldLength, positionStart)
            } else {
                DiffCallbacks.DEFAULT.dispatchUpdates(adapter, newLength, oldLength, positionStart)
            }
        }
    }

    override fun addItems(items: List<Item>, positionStart: Int) {
        val oldLength = itemsInternal.size
        itemsInternal.addAll(items)
        val adapter = getAdapter()
        if (adapter != null) {
            // New items go after the existing ones. For example, positionStart 5, 3 old items and
            // 2 new ones notify 2 insertions at 8.
            adapter.notifyAdapterItemRangeInserted(positionStart + oldLength, items.size)
        }
    }

    override fun size(): Int {
        return itemsInternal.size
    }

    override fun get(index: Int): Item {
        return itemsInternal[index]
    }

    /**
     * Returns the internal List of the items.
     *
     * @return List of Items
     */
    override fun getItems(): MutableList<Item> {
        // Returns the live list, not a copy, so edits bypass adapter notifications.
        return itemsInternal
    }
}
