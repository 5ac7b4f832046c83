package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View

/** Text for a toast, from a message that may be missing. */
object MessageText {
    fun of(message: String?): CharSequence = message.orEmpty()
}

/** Shows this view by fading it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    animate().alpha(1f)
}

/** Lets the user drag the touched view about with one finger. */
class DragTouchListener(context: Context) : View.OnTouchListener {
    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = view.translationX
                startY = view.translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (dragging || dx * dx + dy * dy > touchSlop * touchSlop) {
                    dragging = true
                    view.translationX = startX + dx
                    view.translationY = startY + dy
                }
            }
        }
        return true
    }
}
