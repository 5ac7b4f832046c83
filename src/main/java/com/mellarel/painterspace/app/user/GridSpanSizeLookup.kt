/*
 * Sizes cells in the user grid: items of the layout type take two spans, a full row in the
 * two-column grid, and all other items take one.
 */
package com.mellarel.painterspace.app.user

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.FastAdapter
import unnamed.SelectableItem
import unnamed.SimpleLayoutItem

class GridSpanSizeLookup(
    private val adapter: FastAdapter<*>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (adapter.getItem(position) is SimpleLayoutItem) 2 else 1
}
