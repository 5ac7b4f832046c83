/*
 * Supplies exactly one item: a bare View with a 1-pixel minimum size that binds no data.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellarel.painterspace.app.base.R

class SpacerAdapter : RecyclerView.Adapter<SpacerAdapter.SpacerViewHolder>() {

    class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpacerViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        /**
         * minimumWidth and minimumHeight are in pixels, not dp.
         */
        view.minimumWidth = 1
        view.minimumHeight = 1
        return SpacerViewHolder(view)
    }

    /**
     * The layout id only serves as the view-type key; onCreateViewHolder builds a plain View and
     * never inflates that layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_spacer
    }

    override fun onBindViewHolder(holder: SpacerViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 1
    }
}
