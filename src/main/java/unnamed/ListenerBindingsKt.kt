/*
 * Attaches FastAdapter event hooks to views in a ViewHolder. bindListeners asks each hook for one
 * view through onBind and for several through onBindMany. bindListener then installs a click,
 * long-click or touch listener by hook type, or lets a CustomEventHook attach itself. Adapter,
 * position and item are resolved when the event fires, not at bind time.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.R
import unnamed.ClickEventHook
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.mikepenz.fastadapter.listeners.EventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import com.mikepenz.fastadapter.listeners.TouchEventHook

fun <Item : IItem<out RecyclerView.ViewHolder>> bindListener(
    eventHook: EventHook<Item>,
    holder: RecyclerView.ViewHolder,
    view: View
) {
    // Type checks run in order, so a hook is handled only as the first kind it matches, and a hook
    // matching none gets no listener.
    if (eventHook is ClickEventHook) {
        view.setOnClickListener {
            // The adapter is read from the item view's tag under R.id.b; if the tag is missing or
            // is not a FastAdapter, the event is ignored.
            val bindingAdapter = holder.itemView.getTag(R.id.b) as? FastAdapter<Item>
                ?: return@setOnClickListener
            val position = bindingAdapter.getHolderAdapterPosition(holder)
            // NO_POSITION means the holder has no current adapter position, so the event is
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                val item = FastAdapter.getHolderAdapterItem<Item>(holder)
                if (item != null) {
                    eventHook.onClick(it, position, bindingAdapter, item)
                }
            }
        }
    } else if (eventHook is LongClickEventHook) {
        view.setOnLongClickListener {
            val bindingAdapter = holder.itemView.getTag(R.id.b) as? FastAdapter<Item>
                ?: return@setOnLongClickListener false
            val position = bindingAdapter.getHolderAdapterPosition(holder)
            if (position != RecyclerView.NO_POSITION) {
                val item = FastAdapter.getHolderAdapterItem<Item>(holder)
                if (item != null) {
                    return@setOnLongClickListener eventHook.onLongClick(it, position, bindingAdapter, item)
                }
            }

            // false reports the long click as not consumed whenever the adapter, position or item
            // cannot be resolved.
            false
        }
    } else if (eventHook is TouchEventHook) {
        // Same lookup as the click path; returning false lets the touch fall through to the view's
        // normal handling.
        view.setOnTouchListener { view, event ->
            val bindingAdapter = holder.itemView.getTag(R.id.b) as? FastAdapter<Item>
                ?: return@setOnTouchListener false
            val position = bindingAdapter.getHolderAdapterPosition(holder)
            if (position != RecyclerView.NO_POSITION) {
                val item = FastAdapter.getHolderAdapterItem<Item>(holder)
                if (item != null) {
                    return@setOnTouchListener eventHook.onTouch(view, event, position, bindingAdapter, item)
                }
            }

            false
        }
    } else if (eventHook is CustomEventHook) {
        eventHook.attachEvent(view, holder)
    }
}

fun <Item : IItem<out RecyclerView.ViewHolder>> bindListeners(
    eventHooks: List<EventHook<Item>>,
    holder: RecyclerView.ViewHolder
) {
    for (hook in eventHooks) {
        // A null from onBind or onBindMany means that hook binds nothing there; one hook may
        // supply both.
        hook.onBind(holder)?.let {
            bindListener(hook, holder, it)
        }

        hook.onBindMany(holder)?.let {
            for (view in it) {
                bindListener(hook, holder, view)
            }
        }
    }
}
