/*
 * Shows a paged list of shop pictures, one row per picture. DiffUtil treats two entries as the
 * same row when their storeId matches, and rebinds the row when the entries are not equal. Binding
 * loads the preview with Glide, shows the coin amount and styles the action button by whether the
 * picture is owned. Rows that are still loading (null items) show a cleared cell with a disabled
 * button. One click listener per holder looks up the current item by position and sends it to
 * onItemClick or onUnlockClick.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.points.R

/**
 * The points shop's pictures: the preview, the price and the unlock button; an owned picture
 * opens on a tap of its preview or its button.
 */
class PointsPictureAdapter(
    private val onUnlockClick: (PointsPictureEntity) -> Unit,
    private val onItemClick: (PointsPictureEntity) -> Unit,
) : PagingDataAdapter<PointsPictureEntity, PointsPictureAdapter.ItemViewHolder>(
    object : DiffUtil.ItemCallback<PointsPictureEntity>() {
        /**
         * Row identity is the storeId, so a changed entry with the same storeId updates its row in
         * place and is not removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: PointsPictureEntity, newItem: PointsPictureEntity) =
            oldItem.storeId == newItem.storeId

        override fun areContentsTheSame(oldItem: PointsPictureEntity, newItem: PointsPictureEntity) =
            oldItem == newItem
    }
) {

    // The holder keeps the binding so binding and clicks reach the views directly.
    class ItemViewHolder(val binding: PointsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        /**
         * The secondary button is hidden on every bind, for rows that are still loading and loaded
         * rows alike.
         */
        binding.btnSecondary.visibility = View.GONE
        /**
         * A null item is a row whose page has not loaded yet. The recycled view's old image and
         * text are cleared so they do not show under the wrong row.
         */
        if (item == null) {
            Glide.with(binding.imagePreview).clear(binding.imagePreview)
            binding.textCoins.text = null
            binding.btnAction.isEnabled = false
            return
        }
        /**
         * Glide tied to the view cancels any earlier request still loading into this recycled
         * ImageView.
         */
        Glide.with(binding.imagePreview)
            .load(item.picture.previewUrl)
            .apply(GlideOptions.defaultOptions())
            .into(binding.imagePreview)
        binding.textCoins.text = item.coinAmount.toString()
        /**
         * The button is enabled again because binding a loading row disabled it.
         */
        binding.btnAction.isEnabled = true
        /**
         * Both branches set the background, colour and text, since a recycled view may still show
         * the other state.
         */
        if (item.isOwned) {
            binding.btnAction.setBackgroundResource(R.drawable.points_button_owned)
            binding.btnAction.setTextColor(binding.root.context.getColorIdByAttr(androidx.appcompat.R.attr.colorAccent))
            binding.btnAction.setText(R.string.points_owned)
        } else {
            binding.btnAction.setBackgroundResource(R.drawable.points_button_unlock)
            binding.btnAction.setTextColor(Color.WHITE)
            binding.btnAction.setText(R.string.points_unlock)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(PointsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The listener is created once per holder and reads the position at click time, because
        // positions shift as pages load and diffs apply.
        val onClick = View.OnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder is being removed or laid out again, so the click is
            // dropped.
            if (position == RecyclerView.NO_POSITION) return@OnClickListener
            val item = getItem(position) ?: return@OnClickListener
            // Owned pictures open; others go to the unlock callback.
            if (item.isOwned) onItemClick(item) else onUnlockClick(item)
        }
        holder.binding.btnAction.setOnClickListener(onClick)
        holder.binding.imagePreview.setOnClickListener(onClick)
        return holder
    }
}
