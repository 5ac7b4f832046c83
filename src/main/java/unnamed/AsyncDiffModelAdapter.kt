/*
 * Adapts paged model lists into selectable items for a RecyclerView by handing storage, diffing
 * and position lookup to an AsyncItemDiffer. Lists enter through submitList or
 * submitListWithCallback. The differ is given this object, whose ListUpdateCallback methods
 * forward change ranges to the attached adapter. Its paged-list listener calls the overridable
 * onCurrentListChanged hook. setAdapter must reach both the differ and the base class.
 */
package unnamed

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

open class AsyncDiffModelAdapter<Model : Any, Item : SelectableItem<out RecyclerView.ViewHolder>>(
    config: AsyncDifferConfig<Model>,
    defaultFactoryProvider: Function1<Int, Item> = AsyncItemDiffer.createDefaultFactory(),
    private var onItemFactory: Function1<Model, Item>
) : AdapterBase<Item>(), ModelItemAdapter<Model, Item>, ListUpdateCallback {

    private val asyncDiffer: AsyncItemDiffer<Model, Item> =
        AsyncItemDiffer(this, config, defaultFactoryProvider, onItemFactory)

    /**
     * Starts as the shared default store, cast unchecked to this item type.
     */
    private var itemList: IdentifiableStore<Item> = IdentifiableStore.defaultInstance as IdentifiableStore<Item>

    private val pagedListListener = AsyncPagedListDiffer.PagedListListener<Model> { previousList, currentList ->
        onCurrentListChanged(
            previousList,
            currentList
        )
    }

    init {
        asyncDiffer.addPagedListListener(pagedListListener)
        // Runs after the property initializers above, so itemList is already set; getItemList is
        // open, so a subclass override runs here before that subclass's own fields are
        // initialized.
        asyncDiffer.setItemList(getItemList())
    }

    override fun getPosition(identifier: Long): Int {
        return asyncDiffer.getPosition(identifier)
    }

    override fun getItemCount(): Int {
        return asyncDiffer.size
    }

    override fun getItem(position: Int): Item {
        return asyncDiffer.getItem(position)
    }

    open fun getItemList(): IdentifiableStore<Item> {
        return itemList
    }

    override fun getItemAt(position: Int): Item {
        return asyncDiffer.get(position)
    }

    override fun getAdapter(): ItemAdapter<Item>? {
        return super.getAdapter()
    }

    /**
     * The differ receives the adapter first, then the base class stores it so getAdapter and the
     * change callbacks below can reach it.
     */
    override fun setAdapter(adapter: ItemAdapter<Item>) {
        asyncDiffer.setAdapter(adapter)
        super.setAdapter(adapter)
    }

    /**
     * Always throws; items reach this adapter only through submitList or submitListWithCallback.
     */
    override fun setItems(items: List<Model>, fireEvent: Boolean): AsyncDiffModelAdapter<Model, Item> {
        throw UnsupportedOperationException("Not supported")
    }

    open fun onCurrentListChanged(
        previousList: PagedList<Model>?,
        currentList: PagedList<Model>?
    ) {
    }

    fun submitList(pagedList: PagedList<Model>?) {
        asyncDiffer.submitList(pagedList)
    }

    fun submitListWithCallback(pagedList: PagedList<Model>, commitCallback: Runnable?) {
        asyncDiffer.submitListWithCallback(pagedList, commitCallback)
    }

    /**
     * With no adapter attached, getAdapter() is null and the change notification is dropped.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        getAdapter()?.notifyItemRangeChanged(position, count, payload)
    }

    override fun onInserted(position: Int, count: Int) {
        getAdapter()?.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        getAdapter()?.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        getAdapter()?.notifyItemRangeRemoved(position, count)
    }

    companion object
}
