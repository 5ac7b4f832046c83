/*
 * Contract for an ordered set of adapter items; getItem falls back to getAdapterItem, and
 * getPosition maps a Long to a position.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface FastItemSet<Item : SelectableItem<out RecyclerView.ViewHolder>> {
    val itemCount: Int

    fun getItem(position: Int): Item? = getAdapterItem(position)
    fun getPosition(long: Long): Int

    fun addInternalListener(listener: FastAdapter<Item>)

    fun setOrder(order: Int)

    val order: Int

    fun getAdapterItem(position: Int): Item?
}
