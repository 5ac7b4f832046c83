package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Views of a shown dialog's own layout.
 */
object DialogViews {
    /** The view [id] of [dialog]; throws when the layout has none. */
    fun requireView(dialog: AlertDialog, id: Int): View =
        requireNotNull(dialog.findViewById<View>(id)) { "No view ${dialog.context.resources.getResourceName(id)}" }
}
