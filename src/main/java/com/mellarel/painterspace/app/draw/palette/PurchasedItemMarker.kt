/*
 * Passed to updateItem to set isPurchased on a LockedPaletteItem; the safe cast leaves every other
 * item type unchanged.
 */
package com.mellarel.painterspace.app.draw.palette

import androidx.recyclerview.widget.RecyclerView
import unnamed.LockedPaletteItem
import unnamed.SelectableItem

internal object PurchasedItemMarker : (SelectableItem<out RecyclerView.ViewHolder>) -> Unit {

    override fun invoke(item: SelectableItem<out RecyclerView.ViewHolder>) {
        (item as? LockedPaletteItem)?.isPurchased = true
    }
}
