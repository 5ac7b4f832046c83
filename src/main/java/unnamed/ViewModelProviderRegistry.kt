/*
 * Maps listener classes to their providers. Models are built by looking up the requested class and
 * passing the holder to that provider.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

object ViewModelProviderRegistry {
    @JvmField
    val providers =
        LinkedHashMap<Class<out ItemAdapterListener<out SelectableItem<out RecyclerView.ViewHolder>>>, ModelProvider<*>>()

    fun register(provider: ModelProvider<*>) {
        // A provider registered for an existing class replaces the old one. createModel returns
        // null for an unregistered class.
        providers[provider.modelClass()] = provider
    }

    fun createModel(
        holder: ItemHolder<out SelectableItem<out RecyclerView.ViewHolder>>, modelClass: Class<out ItemAdapterListener<out SelectableItem<out RecyclerView.ViewHolder>>>
    ): ItemAdapterListener<out SelectableItem<out RecyclerView.ViewHolder>>? = providers[modelClass]?.create(holder)
}
