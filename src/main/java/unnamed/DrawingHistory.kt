/*
 * Keeps an undo and redo history of drawing operations as a list plus a cursor, index, that points
 * at the last applied item. Appending first drops every item past the cursor, while undo and redo
 * only move the cursor. The last path drawer can keep growing in place as points arrive.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

class DrawingHistory {
    val items: MutableList<CanvasDrawer> = mutableListOf()
    var index: Int = -1
        private set

    fun append(drawer: CanvasDrawer) {
        truncateFrom(++index)
        items.add(drawer)
    }

    /**
     * Starts a new path at (x, y) and returns its list position so callers can extend it later.
     */
    fun appendPath(path: PathDrawer, x: Float, y: Float): Int {
        truncateFrom(++index)
        items.add(path)
        val idx = items.size - 1
        path.points += FloatPoint(x, y)
        return idx
    }

    fun extendLastPath(x: Float, y: Float): Int {
        val idx = items.size - 1
        if (items.size > 0) {
            when (val last = items[idx]) {
                is PathDrawer -> {
                    val lp = last.points
                    last.lastX = x
                    last.lastY = y
                    lp += FloatPoint(x, y)
                }

                else -> return -1
            }
        }
        return idx
    }

    fun trimLast() {
        if (index >= 0 && index == items.size - 1) {
            when (val last = items[index]) {
                is PathDrawer -> {
                    // Paths with ten or fewer points are dropped: a tap that recorded 3 points is
                    // removed and index moves back by one.
                    if (last.points.size <= 10) {
                        items.removeAt(index)
                        index--
                    }
                }

                else -> {}
            }
        }
    }

    fun undo() {
        if (canUndo()) index = max(index - 1, -1)
    }

    fun canUndo(): Boolean = index > 0

    fun redo() {
        if (canRedo()) index = min(index + 1, items.size - 1)
    }

    fun truncateFrom(from: Int) {
        // Removes at the same position on each pass because later items shift down; with size 5
        // and from 2, three passes leave 2 items.
        for (i in from until items.size) items.removeAt(from)
    }

    fun clear() {
        items.clear()
        index = -1
    }

    fun canRedo(): Boolean = index + 1 < items.size
}
