package unnamed

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

/**
 * What a popup menu shows: sections of entries, each entry a plain item or a custom layout.
 */
object PopupMenuModel {

    /**
     * One section: an optional title over its [entries].
     */
    class PopupMenuSection(
        val title: CharSequence?,
        val entries: List<PopupMenuEntry>
    )

    /**
     * An entry of a section. [callback] runs on a click on the entry; with [dismissOnSelect] the
     * menu closes after it. [viewBoundCallback] receives the entry's view once it is bound.
     */
    abstract class PopupMenuEntry(
        val callback: () -> Unit,
        val dismissOnSelect: Boolean,
        val viewBoundCallback: ViewActionHandler
    )

    /**
     * A plain entry: a title with an optional icon and badge.
     */
    class PopupMenuItem(
        val titleText: CharSequence?,
        val title: CharSequence?,
        @DrawableRes val iconRes: Int,
        val iconDrawable: Drawable?,
        @ColorInt val iconTint: Int,
        @ColorInt val textColor: Int,
        val isBadgeVisible: Boolean,
        callback: () -> Unit,
        dismissOnSelect: Boolean,
        viewBoundCallback: ViewActionHandler
    ) : PopupMenuEntry(callback, dismissOnSelect, viewBoundCallback)

    /**
     * An entry drawn from the layout [type], which is also its view type.
     */
    class PopupMenuCustomItem(
        @LayoutRes val type: Int,
        viewBoundCallback: ViewActionHandler,
        callback: () -> Unit = {},
        dismissOnSelect: Boolean = true
    ) : PopupMenuEntry(callback, dismissOnSelect, viewBoundCallback)
}
