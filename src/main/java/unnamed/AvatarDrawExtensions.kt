package unnamed

import androidx.annotation.ColorInt
import com.mellarel.painterspace.app.draw.draw.DrawView

/** Lays the drawing's ground [color] (0: clear) in its history, under the strokes that can be undone. */
fun DrawView.fill(@ColorInt color: Int) = commitColor(color)
