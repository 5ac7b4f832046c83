/*
 * Click hook for adapter items: it keeps EventHook's default view binding and leaves subclasses to
 * implement onClick, which receives the view, position, adapter and item.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ClickEventHook<Item : SelectableItem<out RecyclerView.ViewHolder>> :
    EventHook<Item> {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return super.onBind(viewHolder)
    }
    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View> {
        return super.onBindMany(viewHolder)
    }
    abstract fun onClick(view: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item): Boolean
}
