/*
 * Forwards RecyclerView holder lifecycle events to the FastAdapter item tied to each holder, and
 * also to the holder when it is a FastAdapter.ViewHolder. Binding stores the item as a tag on the
 * itemView. Later callbacks fetch the item from the holder through FastAdapter.t and skip the
 * work, or log, when nothing comes back.
 */
package unnamed

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.R
import com.mikepenz.fastadapter.FastAdapter

/**
 * @param Item Item to be bound.
 */
open class ItemViewBinder<Item : SelectableItem<out RecyclerView.ViewHolder>>
    : ViewHolderCallbacks<Item> {

    /**
     * Returns early when no adapter or no item at this position is found. Otherwise the item binds
     * first, then the FastAdapter holder, and the tag is set last.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, list: List<Any>) {
        val fastAdapter = FastAdapter.t.c(holder) ?: return
        val item = fastAdapter.l(position) ?: return
        item.bindView(holder, list)
        (holder as? FastAdapter.ViewHolder<*>)?.b(item, list)
        holder.itemView.setTag(R.id.a, item)
    }

    override fun unbindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val maybeItem = FastAdapter.t.f(holder)
        if (maybeItem != null) {
            maybeItem.onViewRecycled(holder)
            (holder as? FastAdapter.ViewHolder<*>)?.e(maybeItem)
            // Both tags are cleared so a recycled itemView keeps no reference to its old item.
            holder.itemView.setTag(R.id.a, null)
            holder.itemView.setTag(R.id.b, null)
        } else {
            Log.e(
                "FastAdapter",
                "The bindView method of this item should set the `Tag` on its itemView (https://github.com/mikepenz/FastAdapter/blob/develop/library-core/src/main/java/com/mikepenz/fastadapter/items/AbstractItem.kt#L22)")
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        val maybeItem = FastAdapter.t.f(holder) ?: return false
        // The view may be recycled if either the item or the FastAdapter holder asks for it; with
        // no item found, false is returned.
        val superResult = maybeItem.onFailedToRecycleView(holder)
        return if (holder is FastAdapter.ViewHolder<*>) {
            superResult || holder.d(maybeItem)
        } else {
            superResult
        }
    }

    override fun attachViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val maybeItem = FastAdapter.t.f(holder) ?: return
        maybeItem.onViewAttached(holder)
        (holder as? FastAdapter.ViewHolder<*>)?.c(maybeItem)
    }

    override fun detachViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val maybeItem = FastAdapter.t.e(holder, position)
        if (maybeItem != null) {
            // An AbstractMethodError from either callback is logged and swallowed, so detaching
            // does not crash.
            try {
                maybeItem.onViewDetached(holder)
                (holder as? FastAdapter.ViewHolder<*>)?.a(maybeItem)
            } catch (e: AbstractMethodError) {
                Log.e("FastAdapter", e.toString())
            }
        }
    }
}
