/*
 * RecyclerView adapter that shows a fixed list of five settings images. Each holder inflates
 * ItemImageBinding without attaching it to the parent, and binding maps the position to a
 * drawable.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.settings.databinding.ItemImageBinding

class ImageListAdapter : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {
    class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Fixed at five, matching the five drawable branches below.
     */
    override fun getItemCount() = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        ItemImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Positions 0 to 3 map directly. Any other position, including 4, gets settings_image_5.
        val resId = when (position) {
            0 -> R.drawable.settings_image_1
            1 -> R.drawable.settings_image_2
            2 -> R.drawable.settings_image_3
            3 -> R.drawable.settings_image_4
            else -> R.drawable.settings_image_5
        }
        holder.binding.image.apply {
            // The view's tag holds the last resource id set. A recycled holder bound again to the
            // same drawable therefore skips reloading the image.
            if (tag != resId) {
                setTag(resId)
                setImageResource(resId)
            }
        }
    }
}
