package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and rebinds the ViewHolders of an adapter's items.
 */
interface ViewHolderFactory<Item : SelectableItem<out RecyclerView.ViewHolder>> {
    /**
     * Creates a ViewHolder
     *
     * @param parent the parent of the ViewHolder
     * @return the ViewHolder created using the params
     */
    fun createViewHolder(
        adapter: ItemListAdapter<Item>,
        parent: ViewGroup,
        viewType: Int,
        viewTypeProvider: ViewTypeProvider<*>
    ): RecyclerView.ViewHolder

    /**
     * Rebinds an existing ViewHolder for the adapter's items, using the same view type provider as
     * creation, and returns the ViewHolder to use.
     */
    fun rebindViewHolder(
        adapter: ItemListAdapter<Item>,
        viewHolder: RecyclerView.ViewHolder,
        viewTypeProvider: ViewTypeProvider<*>
    ): RecyclerView.ViewHolder
}
