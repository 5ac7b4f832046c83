/*
 * Receives each emitted picture list, switches between the grid and the empty-state view, and
 * replaces the grid's picture items with preview items built from the list.
 */
package com.mellarel.painterspace.app.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.CachePreviewItem
import unnamed.ItemAdapter
import unnamed.ItemSetter
import unnamed.LocalPictureEntity

class ListObserver(
    private val recycler: RecyclerView,
    private val fragment: UserFragment,
    private val adapter: ItemAdapter<CachePreviewItem>
) : (List<LocalPictureEntity>?) -> Unit {

    override fun invoke(pictures: List<LocalPictureEntity>?) {
        updateItems(pictures)
    }

    private fun updateItems(pictures: List<LocalPictureEntity>?) {
        // Scrolls back to the top first, so each new list is shown from its start.
        recycler.scrollToPosition(0)
        // Only a non-null empty list shows the empty view; a null list keeps the grid visible and
        // then clears it to no items.
        if (pictures != null && pictures.isEmpty()) {
            fragment.requireView().findViewById<RecyclerView>(R.id.x).visibility = View.GONE
            fragment.requireView().findViewById<View>(R.id.w).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<RecyclerView>(R.id.x).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(R.id.w).visibility = View.GONE
        }
        ItemSetter.set(adapter, pictures?.map { CachePreviewItem(it) } ?: listOf())
    }
}
