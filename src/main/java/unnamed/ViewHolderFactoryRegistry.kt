/*
 * Declares storage of view-holder factories, set by position and looked up by view type.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderFactoryRegistry<ItemVHFactory : ViewTypeProvider<out RecyclerView.ViewHolder>> {

    fun setFactory(position: Int, factory: ItemVHFactory): Boolean

    fun isRegistered(viewType: Int): Boolean

    fun get(viewType: Int): ItemVHFactory
}
