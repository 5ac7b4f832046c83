package unnamed

import androidx.annotation.ColorInt
import com.mellarel.painterspace.app.draw.draw.DrawView

/** Fills the drawing's ground with [color] (0: clear), under the strokes and out of their history. */
fun DrawView.fill(@ColorInt color: Int) = setBackgroundColor(color)
