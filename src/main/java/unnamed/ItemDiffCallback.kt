/*
 * Photos count as the same row when their ids match, and as unchanged only when equals also holds.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

val itemDiffCallback = object : DiffUtil.ItemCallback<Photo>() {
    override fun areItemsTheSame(oldItem: Photo, newItem: Photo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Photo, newItem: Photo): Boolean {
        return oldItem == newItem
    }
}
