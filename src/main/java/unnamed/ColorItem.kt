/*
 * A colour swatch whose DrawColorSwatchView is painted with the item's colour on bind.
 */
package unnamed

import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.draw.items.DrawColorSwatchView

/**
 * One colour swatch of the draw screen's colour list.
 */
class ColorItem(@ColorInt val color: Int) : AbstractItem<ColorItem.ViewHolder>() {

    override val type: Int
        get() = R.layout.item_draw_color

    override val layoutRes: Int
        get() = R.layout.item_draw_color

    /**
     * The identifier is the colour's signed Int widened to Long. Opaque red, 0xFFFF0000, is -65536
     * as an Int and stays -65536L, so two swatches of one colour get the same identifier.
     */
    override var identifier: Long = color.toLong()

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        (holder.itemView as DrawColorSwatchView).setColor(color)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
