package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls by itself, a step each frame; with [isLoopEnabled] it starts over at the
 * first item when it reaches the end.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    var isLoopEnabled: Boolean = false

    private var step = 0

    private val ticker = object : Runnable {
        override fun run() {
            val direction = if (step < 0) -1 else 1
            if (isLoopEnabled && !canScrollHorizontally(direction)) {
                scrollToPosition(if (direction < 0) ((adapter?.itemCount ?: 0) - 1).coerceAtLeast(0) else 0)
            } else {
                scrollBy(step, 0)
            }
            postDelayed(this, FRAME_MILLIS)
        }
    }

    /** Scrolls [step] pixels a frame, backwards when [reverse]. */
    fun startAutoScroll(step: Number, reverse: Boolean) {
        this.step = if (reverse) -step.toInt() else step.toInt()
        removeCallbacks(ticker)
        postDelayed(ticker, FRAME_MILLIS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
