/*
 * A list row that shows a number: getViewHolder wraps the inflated view in a holder that keeps its
 * binding, and bindView fills that binding's text from count.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.R

class CountItem(val count: Int) : AbstractItem<CountItem.CountViewHolder>() {

    private val layoutId = R.layout.list_item_count
    /**
     * The layout id also serves as the view type, so rows with this layout share one type.
     */
    private val viewType = layoutId

    override val type: Int get() = viewType
    override val layoutRes: Int get() = layoutId

    override fun bindView(holder: CountViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.textCount.text =
            holder.itemView.context.getString(R.string.item_count_text, count)
    }

    override fun getViewHolder(view: View) = CountViewHolder(view)

    class CountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ListItemCountBinding.bind(view)
    }
}
