/*
 * RecyclerView holder that keeps a ViewBinding and uses its root view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewBindingHolder<out VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root)
