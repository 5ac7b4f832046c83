/*
 * Builds view holders for a single item kind: onCreateViewHolder inflates layoutRes into the
 * parent without attaching it, then passes the view to the subclass's createViewHolder. Subclasses
 * supply type, layoutRes and createViewHolder, and may override inflateItemView to build the view
 * another way.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerAdapter<VH>(), ViewTypeProvider<VH> {

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        val itemView = inflateItemView(parent.context, parent)
        return createViewHolder(itemView)
    }

    open fun inflateItemView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context).inflate(layoutRes, parent, false)

    @get:IdRes
    abstract override val type: Int

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract fun createViewHolder(itemView: View): VH
}
