/*
 * Passed to updateItem to set isUnlocked on a CustomPaletteItem; the safe cast leaves every other
 * item type unchanged.
 */
package com.mellarel.painterspace.app.draw.palette

import androidx.recyclerview.widget.RecyclerView
import unnamed.CustomPaletteItem as PaletteItem
import unnamed.SelectableItem

internal object ItemUnlockMarker : (SelectableItem<out RecyclerView.ViewHolder>) -> Unit {

    override fun invoke(item: SelectableItem<out RecyclerView.ViewHolder>) {
        (item as? PaletteItem)?.isUnlocked = true
    }
}
