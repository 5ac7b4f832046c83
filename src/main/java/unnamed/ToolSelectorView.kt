package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import com.mellarel.painterspace.R

/**
 * The shapes of the draw screen in a row; a tap selects one shape item and reports its view.
 */
class ToolSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    var onSelected: ((View) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tool_selector, this, true)
        val row = findViewById<LinearLayout>(R.id.toolRow)
        row.children.forEach { item ->
            item.setOnClickListener { clicked ->
                row.children.forEach { it.isSelected = it == clicked }
                onSelected?.invoke(clicked)
            }
        }
    }
}
