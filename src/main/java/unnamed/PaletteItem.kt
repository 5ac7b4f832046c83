/*
 * A list item for opening the palette that binds nothing itself; whether it can be selected is
 * kept in selectable.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.draw.R

class PaletteItem : AbstractItem<PaletteItem.PaletteItemHolder>() {
    @set:JvmName("setSelectableFlag")
    var selectable = false

    private val layoutId = R.layout.item_palette_open

    override val type: Int
        get() = layoutId

    /**
     * Reads and writes pass through to selectable, which is false by default.
     */
    override var isSelectable: Boolean
        get() = selectable
        set(value) { selectable = value }

    override val layoutRes: Int
        get() = layoutId

    override fun getViewHolder(view: View) = PaletteItemHolder(view)

    class PaletteItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
