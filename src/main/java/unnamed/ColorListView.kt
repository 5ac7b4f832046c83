/*
 * Horizontal single-selection list of color swatches, optionally led by a palette item. setColors
 * replaces all items and marks each swatch whose color equals the selected color. The select
 * extension reports a newly selected ColorItem through onColorSelected with its color, and a click
 * on the PaletteItem reports null, so a null argument tells the caller the palette was requested
 * rather than a color.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.select.getSelectExtension

class ColorListView(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val itemSource = ItemAdapter<SelectableItem<out RecyclerView.ViewHolder>>()
    private val itemAdapter = MultiItemAdapter.with(itemSource)

    init {
        // Lets the whole list take part in activity and fragment transitions as a single unit.
        isTransitionGroup = true
        clipToPadding = false
        // The same converted value is used for left and right padding, and top and bottom are
        // kept; with clipToPadding off, items still scroll through the padded area.
        DensityUtils.dimenToPxInt(context, 17).also {
            setPadding(it, paddingTop, it, paddingBottom)
        }
        itemAdapter.getSelectExtension().apply {
            isSelectable = true
            multiSelect = false
            selectWithItemUpdate = true
            selectionListener = object : ItemSelectionListener<SelectableItem<out RecyclerView.ViewHolder>> {
                override fun onSelectionChanged(
                    item: SelectableItem<out RecyclerView.ViewHolder>,
                    selected: Boolean
                ) {
                    // Only the selecting side of a change is reported, so deselecting the previous
                    // swatch fires no callback.
                    if (selected && item is ColorItem) {
                        onColorSelected?.invoke(item.color)
                    }
                }
            }
        }
        // Returning true for the palette marks its click as handled; any other item returns false
        // and is left to the rest of the click handling.
        itemAdapter.onClickListener = { _, _, item, _ ->
            if (item is PaletteItem) {
                onColorSelected?.invoke(null)
                true
            } else {
                false
            }
        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = itemAdapter
        val spacingPx = DensityUtils.dimenToPxInt(context, 10)
        addItemDecoration(SpacingItemDecoration(spacingPx))
    }

    fun setColors(
        colors: List<Int>,
        @ColorInt selectedColor: Int,
        showPalette: Boolean = false
    ) {
        itemSource.set(
            buildList {
                // The palette always sits first, so swatch positions shift by one when it is
                // shown.
                if (showPalette) {
                    add(PaletteItem())
                }
                addAll(
                    colors.map { ColorItem(color = it).apply { isSelected = it == selectedColor } }
                )
            }
        )
    }

    /**
     * Stays null until a caller sets it; every invoke uses a safe call, so selections made before
     * then are ignored.
     */
    var onColorSelected: ((Int?) -> Unit)? = null

}
