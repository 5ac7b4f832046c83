package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

/** The avatar editor's draw tools: brush, eraser, undo, redo, brush size and brush colours. */
class DrawToolsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    val binding = ViewDrawToolsBinding.inflate(LayoutInflater.from(context), this)
}
