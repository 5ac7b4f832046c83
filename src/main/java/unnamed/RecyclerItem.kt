/*
 * Selectable RecyclerView item whose type is constrained to an id resource.
 */
package unnamed

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

interface RecyclerItem<VH : RecyclerView.ViewHolder> : SelectableItem<VH> {
    @get:IdRes
    override val type: Int

    override val identifier: Long
}
