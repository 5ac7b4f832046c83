/*
 * Sets per-item RecyclerView offsets so that gaps appear only between items. For each item,
 * getItemOffsets has updateState refresh the shared position and grid fields, then the
 * need*Spacing checks read them, and the results are remapped for reversed and right-to-left
 * layouts.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

/**
 * Puts half of [spacing] on every side of an item that borders another item,
 * for linear and grid layouts, honouring reversed and right-to-left layouts.
 */
class GridSpacingDecoration(
    @Px private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Per-item scratch state, overwritten by updateState at each getItemOffsets call and read
     * right after; grid fields go stale for non-grid managers but are read only when isGrid is
     * set.
     */
    private var canScrollVertically = false
    private var canScrollHorizontally = false
    private var isFirstItem = false
    private var isLastItem = false
    private var isGrid = false
    private var isFirstColumn = false
    private var isLastColumn = false
    private var isFirstRow = false
    private var isLastRow = false

    private fun updateState(
        view: RecyclerView,
        position: Int,
        manager: LayoutManager
    ) {
        val itemCount = view.adapter!!.itemCount
        isFirstItem = position == 0
        isLastItem = position == itemCount - 1
        canScrollHorizontally = manager.canScrollHorizontally()
        canScrollVertically = manager.canScrollVertically()
        isGrid = manager is GridLayoutManager
        if (isGrid) {
            manager as GridLayoutManager
            val spanSizeLookup = manager.spanSizeLookup
            val spanSize = spanSizeLookup.getSpanSize(position)
            val spanCount = manager.spanCount
            val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
            isFirstColumn = spanIndex == 0
            // An item ends its row when its span range reaches spanCount: with spanCount 3, an
            // item of size 2 at span index 1 is last in its row.
            isLastColumn = spanIndex + spanSize == spanCount
            isFirstRow = position.isInFirstRow(spanSizeLookup, spanCount)
            // When every item fits in one row, each counts as first-row only, never last-row.
            isLastRow =
                !isFirstRow && position.isInLastRow(itemCount, spanSizeLookup, spanCount)
        }
    }

    private fun Int.isInFirstRow(
        lookup: GridLayoutManager.SpanSizeLookup,
        spanCount: Int,
    ): Boolean {
        // Sums span sizes from item 0 through this one; passing spanCount means an earlier row was
        // already filled. With spanCount 3 and size-1 items, position 2 totals 3 and is first-row;
        // position 3 totals 4 and is not.
        if (this < 0) return true
        var total = 0
        for (i in 0..this) {
            total += lookup.getSpanSize(i)
            if (total > spanCount) {
                return false
            }
        }
        return true
    }

    private fun Int.isInLastRow(
        itemCount: Int,
        lookup: GridLayoutManager.SpanSizeLookup,
        spanCount: Int,
    ): Boolean {
        // Same test from the end: span sizes are summed from the last item back to this one. With
        // 6 size-1 items and spanCount 3, position 3 totals 3 and counts as last-row; position 2
        // totals 4 and doesn't.
        if (this > itemCount - 1) return true
        var total = 0
        for (i in itemCount - 1 downTo this) {
            total += lookup.getSpanSize(i)
            if (total > spanCount) {
                return false
            }
        }
        return true
    }

    private fun isReversed(
        manager: LayoutManager,
        horizontal: Boolean
    ): Boolean {
        // reverseLayout exists only on LinearLayoutManager, which GridLayoutManager extends; on a
        // horizontal axis, right-to-left direction inverts it once more.
        var reverseLayout =
            manager is LinearLayoutManager && manager.reverseLayout
        val rtl = manager.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (horizontal && rtl) {
            reverseLayout = !reverseLayout
        }
        return reverseLayout
    }

    private fun needsBottomSpacing(): Boolean =
        if (isGrid) {
            canScrollHorizontally && !isLastColumn ||
                    canScrollVertically && !isLastRow
        } else {
            canScrollVertically && !isLastItem
        }

    private fun needsRightSpacing(): Boolean =
        if (isGrid) {
            canScrollHorizontally && !isFirstRow ||
                    canScrollVertically && !isFirstColumn
        } else {
            canScrollHorizontally && !isFirstItem
        }

    private fun needsLeftSpacing(): Boolean =
        if (isGrid) {
            canScrollHorizontally && !isLastRow ||
                    canScrollVertically && !isLastColumn
        } else {
            canScrollHorizontally && !isLastItem
        }

    private fun needsTopSpacing(): Boolean =
        if (isGrid) {
            canScrollHorizontally && !isFirstColumn ||
                    canScrollVertically && !isFirstRow
        } else {
            canScrollVertically && !isFirstItem
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.setEmpty()

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val manager = parent.layoutManager!!
        updateState(parent, position, manager)
        var needsRightSpacing = needsRightSpacing()
        var needsLeftSpacing = needsLeftSpacing()
        var needsTopSpacing = needsTopSpacing()
        var needsBottomSpacing = needsBottomSpacing()
        // The left and right results come out mirrored: in a horizontal list, right means not
        // first and left means not last. Non-reversed layouts swap them into reading order,
        // horizontal reversed ones keep them, and vertical reversed ones swap both axes so item 0,
        // drawn at the bottom, gets no bottom gap.
        if (isReversed(manager, canScrollHorizontally)) {
            if (!canScrollHorizontally) {
                val tmp = needsLeftSpacing
                needsLeftSpacing = needsRightSpacing
                needsRightSpacing = tmp
                val tmp2 = needsBottomSpacing
                needsBottomSpacing = needsTopSpacing
                needsTopSpacing = tmp2
            }
        } else {
            val tmp = needsLeftSpacing
            needsLeftSpacing = needsRightSpacing
            needsRightSpacing = tmp
        }
        // In a vertical layout, right-to-left mirrors the column order.
        if (!canScrollHorizontally && manager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            val tmp = needsLeftSpacing
            needsLeftSpacing = needsRightSpacing
            needsRightSpacing = tmp
        }
        // Integer halving drops an odd remainder: spacing 9 gives 4 per side, so neighbours end up
        // 8 apart.
        val halfSpacing = spacing / 2
        outRect.run {
            right = if (needsRightSpacing) halfSpacing else 0
            left = if (needsLeftSpacing) halfSpacing else 0
            top = if (needsTopSpacing) halfSpacing else 0
            bottom = if (needsBottomSpacing) halfSpacing else 0
        }
    }
}
