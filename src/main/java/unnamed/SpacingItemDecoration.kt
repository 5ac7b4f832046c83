/*
 * Only left and right offsets are set, so spacing acts along a horizontal row; top and bottom keep
 * the zero that super sets.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies half of [spacing] on each side between items and, if not 0, [edgeSpacing] at both ends.
 */

class SpacingItemDecoration(
    @Px
    val spacing: Int,
    @Px val edgeSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager ?: return

        // A view without an adapter position gets NO_POSITION (-1), which matches neither end and
        // takes the middle branch.
        val position = parent.getChildAdapterPosition(view)

        val count = layoutManager.itemCount
        if (count == 0) return
        // One item with no edge spacing keeps the zeros from super.
        if (count == 1 && edgeSpacing == 0) return
        if (count == 1 && edgeSpacing != 0) {
            outRect.left = edgeSpacing
            outRect.right = edgeSpacing
            return
        }
        when (position) {
            0 -> {
                if (edgeSpacing != 0) {
                    outRect.left = edgeSpacing
                }
                // With spacing 16, the first item's right 8 plus the next item's left 8 make a gap
                // of 16; an odd 15 gives 7 + 7 = 14.
                outRect.right = spacing / 2
            }

            count - 1 -> {
                if (edgeSpacing != 0) {
                    outRect.right = edgeSpacing
                }
                outRect.left = spacing / 2
            }

            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }

}
