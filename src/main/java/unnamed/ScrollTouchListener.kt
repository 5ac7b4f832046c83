/*
 * Watches the drag that starts a scroll on a RecyclerView and stops a scroll that goes against the
 * gesture's main direction. The touch callbacks record where the active pointer went down and how
 * far it has moved. They never consume the event. When the scroll state goes from idle to
 * dragging, that delta is compared with the axis the layout manager scrolls. The same instance
 * must be registered as both the scroll listener and the item touch listener of one RecyclerView,
 * because the two callback groups share dx, dy and scrollState.
 */
package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollTouchListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    private var activePointerId: Int = -1
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds to the nearest pixel for non-negative
                // coordinates: 10.6 becomes 11.1 and then 11.
                lastTouchX = (e.x + 0.5f).toInt()
                lastTouchY = (e.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // A new finger becomes the active pointer, so later moves are measured from where
                // that finger touched down.
                activePointerId = e.getPointerId(actionIndex)
                lastTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                lastTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // The active pointer is absent from this event, so the deltas are left as they
                // were.
                if (index < 0) return false
                // Once dragging has begun, the deltas stop updating and keep the movement that
                // started the drag.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return false

                val x = (e.getX(index) + 0.5f).toInt()
                val y = (e.getY(index) + 0.5f).toInt()
                dx = x - lastTouchX
                dy = y - lastTouchY
            }
        }

        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val previousState = scrollState
        scrollState = newState
        if (previousState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val canScrollHorizontally = layoutManager.canScrollHorizontally()
            val canScrollVertically = layoutManager.canScrollVertically()

            // If both axes or neither axis can scroll, there is no single expected direction to
            // test against.
            if (canScrollHorizontally == canScrollVertically) {
                return
            }

            // Example: on a horizontal list, dx = 10 and dy = 30 mean the finger went mostly up or
            // down, so the scroll is stopped; the check below does the same for vertical lists.
            if (canScrollHorizontally && abs(dy) > abs(dx)) {
                recyclerView.stopScroll()
            }

            if (canScrollVertically && abs(dx) > abs(dy)) {
                recyclerView.stopScroll()
            }
        }
    }
}
