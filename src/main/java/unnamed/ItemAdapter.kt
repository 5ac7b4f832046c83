/*
 * Builds on ModelAdapter, using the same Item type for both type parameters and
 * ViewHolderMapper.identity as its mapper; create is a typed shortcut for the constructor.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

open class ItemAdapter<Item : SelectableItem<out RecyclerView.ViewHolder>> :
    ModelAdapter<Item, Item>(ViewHolderMapper.identity) {
    companion object {
        inline fun <Item : SelectableItem<out RecyclerView.ViewHolder>> create(): ItemAdapter<Item> {
            return ItemAdapter()
        }
    }
}
