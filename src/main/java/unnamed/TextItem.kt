package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.R

class TextItem(
    val text: CharSequence,
) : BaseItemAdapter<TextItem.TextViewHolder>() {

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The layout's root view must be a TextView, or this cast throws.
         */
        val textView: TextView = view as TextView
    }

    override val layoutRes: Int
        get() = R.layout.z

    /**
     * Items inflating the same layout share one view type.
     */
    override val type: Int
        get() = layoutRes

    override fun bindView(holder: TextViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.textView.text = text
    }

    override fun getViewHolder(view: View): TextViewHolder {
        return TextViewHolder(view)
    }
}
