/*
 * Provides Identity, a mapper that returns the selectable item unchanged; JvmField exposes it as a
 * static field for Java callers.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderMapper {

    companion object {
        @JvmField
        val Identity: (SelectableItem<out RecyclerView.ViewHolder>) -> SelectableItem<out RecyclerView.ViewHolder> =
            { it }
    }
}
