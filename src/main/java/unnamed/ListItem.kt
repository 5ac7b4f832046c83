/*
 * Adapter item bound to the item_studio_new layout with a bare ViewHolder; the layout id also
 * serves as its view type, so all items using this layout share one type.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.mellarel.painterspace.app.list.R

class ListItem : BaseItemAdapter<ListItem.ViewHolder>() {
    
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    val layoutId = R.layout.item_studio_new

    override val layoutRes: Int get() {
        return layoutId
    }

    override val type: Int get() {
        return layoutId
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

}
