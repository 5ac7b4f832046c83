/*
 * List items for the palette picker. LockedPaletteItem parses a server palette's colour strings
 * and shows the lock unless the palette is purchased. CustomPaletteItem shows the user's filled
 * slots and reuses the same binding through a delegate holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.draw.items.DrawColorSwatchView

/**
 * A palette of the server in the palette list; a locked one shows its lock until purchased.
 */
class LockedPaletteItem(
    val palette: DrawPalette,
    var isPurchased: Boolean
) : AbstractItem<LockedPaletteItem.ViewHolder>() {

    override val type: Int
        get() = R.layout.item_draw_palette

    override val layoutRes: Int
        get() = R.layout.item_draw_palette

    /**
     * Derived from the palette's string id, so rebuilding the item for the same palette keeps its
     * identifier; for example, id "12" gives 1569.
     */
    override var identifier: Long = palette.id.hashCode().toLong()

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The lock shows only while the palette is locked and not purchased. Each swatch string is
        // parsed into a colour int first, and a malformed string throws here.
        holder.bind(palette.name, palette.swatches.map { ColorConverter.parseColor(it) }, palette.isLocked && !isPurchased)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clickView: View = view

        fun bind(name: String, colors: List<Int>, locked: Boolean) {
            itemView.findViewById<TextView>(R.id.paletteName).text = name
            itemView.findViewById<View>(R.id.paletteLock).isVisible = locked
            val row = itemView.findViewById<LinearLayout>(R.id.paletteColors)
            // Clears the swatches of an earlier bind, since the holder is recycled; without this,
            // colours would pile up in the row.
            row.removeAllViews()
            colors.forEach { color ->
                val swatch = LayoutInflater.from(row.context)
                    .inflate(R.layout.item_draw_color, row, false) as DrawColorSwatchView
                swatch.setColor(color)
                // Zero width with weight 1 splits the row's width equally, so five swatches take a
                // fifth each.
                row.addView(swatch, LinearLayout.LayoutParams(0, row.context.dimenToPxInt(32), 1f))
            }
        }
    }
}

/**
 * The palette the user fills himself: its colour slots come from the "palette_creation" store.
 */
class CustomPaletteItem(
    val palette: DrawPalette,
    colors: List<Int?>,
    var isUnlocked: Boolean
) : AbstractItem<CustomPaletteItem.ViewHolder>() {

    /** The filled slots, in slot order. */
    val swatchIds: IntArray = colors.filterNotNull().toIntArray()

    override val type: Int
        get() = R.layout.item_draw_palette_custom

    override val layoutRes: Int
        get() = R.layout.item_draw_palette_custom

    override var identifier: Long = palette.id.hashCode().toLong()

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Binds the slot colour ints directly with no parsing; the empty slots were already
        // dropped when swatchIds was built.
        holder.bind(palette.name, swatchIds.toList(), palette.isLocked && !isUnlocked)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clickView: View = view

        // The delegate looks its views up on this same root view, so the custom layout must hold
        // paletteName, paletteLock and paletteColors, or binding fails.
        private val delegate = LockedPaletteItem.ViewHolder(view)

        fun bind(name: String, colors: List<Int>, locked: Boolean) = delegate.bind(name, colors, locked)
    }
}
