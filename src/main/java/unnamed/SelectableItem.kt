package unnamed

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * An item whose data is bound onto a [RecyclerView.ViewHolder].
 */

interface SelectableItem<VH : RecyclerView.ViewHolder> : Identifiable {

    val isSelectable: Boolean

    val isExpanded: Boolean

    /** the view type of this item */
    @get:IdRes
    val type: Int

    val isEnabled: Boolean

    val itemFilter: ViewTypeProvider<VH>

    fun setSelected(selected: Boolean)

    /**
     * bindView : binds the data of this item onto the viewHolder
     */
    fun bindView(holder: VH, payloads: List<Any>)

    fun onViewAttached(holder: VH)

    fun onViewDetached(holder: VH)

    fun onViewRecycled(holder: VH)

    /**
     * Follows RecyclerView.Adapter.onFailedToRecycleView: returning true lets a holder with
     * transient state be recycled anyway.
     */
    fun onFailedToRecycleView(holder: VH): Boolean
}
