/*
 * Base for adapter items whose adapter reference reads as null whenever isEnabled() returns false;
 * subclasses may override isEnabled to change that.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractAdapterItem<Item : SelectableItem<out RecyclerView.ViewHolder>> : AdapterItem<Item> {

    var adapter: ItemAdapter<Item>? = null
        get() = if (isEnabled()) field else null

    private var enabled: Boolean = true

    open fun isEnabled(): Boolean {
        return enabled
    }
}
