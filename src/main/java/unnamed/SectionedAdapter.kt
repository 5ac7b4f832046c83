package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over groups: each group is a header row followed by its child rows.
 * Subclasses give the counts, make and bind the two kinds of holder.
 */
abstract class SectionedAdapter<H : RecyclerView.ViewHolder, I : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getGroupCount(): Int

    abstract fun getChildCount(groupPosition: Int): Int

    /**
     * The view type of a child; [TYPE_ITEM] unless a subclass says otherwise.
     */
    open fun getItemType(groupPosition: Int, childPosition: Int): Int = TYPE_ITEM

    abstract fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): H

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): I

    abstract fun bindHeader(holder: H, headerPosition: Int)

    abstract fun bindItem(holder: I, headerPosition: Int, childPosition: Int)

    override fun getItemCount(): Int =
        (0 until getGroupCount()).sumOf { 1 + getChildCount(it) }

    override fun getItemViewType(position: Int): Int {
        val (group, child) = locate(position)
        return if (child < 0) TYPE_HEADER else getItemType(group, child)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            createHeaderViewHolder(parent, viewType)
        } else {
            createItemViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (group, child) = locate(position)
        if (child < 0) {
            bindHeader(holder as H, group)
        } else {
            bindItem(holder as I, group, child)
        }
    }

    /**
     * The group of [position] and the child index in it; -1 for the group's header.
     */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val end = start + 1 + getChildCount(group)
            if (position < end) return group to position - start - 1
            start = end
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    companion object {
        const val TYPE_HEADER = -1
        const val TYPE_ITEM = -2
    }
}
