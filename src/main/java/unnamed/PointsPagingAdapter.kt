/*
 * Binds pages of avatar-frame entities into rows with a preview image, a coin amount and buttons
 * whose look depends on the item's state. Three states are checked in order: the item whose id
 * equals selectedId is in use, other owned items are owned, and the rest can be unlocked.
 * Listeners are attached once per holder and look up the item by binding position at click time,
 * so they stay correct after recycling.
 */
package unnamed

import android.annotation.SuppressLint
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
 * Action button calls onUnlockClick, secondary button calls onStopUsingClick, and the preview calls
 * onItemClick only for owned items.
 */
class PointsPagingAdapter(private val onUnlockClick: (PointsAvatarFrameEntity) -> Unit, private val onItemClick: (PointsAvatarFrameEntity) -> Unit, private val onStopUsingClick: (PointsAvatarFrameEntity) -> Unit) :
    PagingDataAdapter<PointsAvatarFrameEntity, PointsPagingAdapter.ItemViewHolder>(object :
        DiffUtil.ItemCallback<PointsAvatarFrameEntity>() {
        /**
         * Items are matched by id, so a changed entity with the same id is updated in place rather
         * than removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: PointsAvatarFrameEntity,
            newItem: PointsAvatarFrameEntity
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PointsAvatarFrameEntity,
            newItem: PointsAvatarFrameEntity
        ): Boolean {
            // The entity's equals decides whether a row matched by id must be rebound.
            return oldItem == newItem
        }
    }) {

    // -1 stands for no selection; no row shows as in use unless an entity has id -1.
    private var selectedId: Long = -1L

    class ItemViewHolder(val binding: PointsItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context

        if (item != null) {
            Glide.with(binding.imagePreview)
                .load(item.previewImageUrl)
                .apply(GlideOptions.defaultOptions())
                .into(binding.imagePreview)
            binding.imagePreview.setBackgroundColor(Color.parseColor("#FFF7FB"))
            binding.textCoins.text = item.coinAmount.toString()

            // The in-use check comes first, so the selected item gets the in-use style even when
            // isOwned is also true; only this state shows the secondary button.
            if (item.id == selectedId) {
                binding.btnSecondary.visibility = View.VISIBLE
                binding.btnAction.isEnabled = false
                binding.btnAction.setBackgroundResource(R.drawable.points_button_in_use)
                binding.btnAction.setTextColor(Color.parseColor("#BEBEBE"))
                binding.btnAction.setText(R.string.points_in_use)
            } else if (item.isOwned) {
                // Each branch sets visibility, enabled state, background, text color and text,
                // because a recycled holder keeps whatever the previous item set.
                binding.btnSecondary.visibility = View.GONE
                binding.btnAction.isEnabled = false
                binding.btnAction.setBackgroundResource(R.drawable.points_button_owned)
                binding.btnAction.setTextColor(context.getColorIdByAttr(androidx.appcompat.R.attr.colorAccent))
                binding.btnAction.setText(R.string.points_owned)
            } else {
                binding.btnSecondary.visibility = View.GONE
                binding.btnAction.isEnabled = true
                binding.btnAction.setBackgroundResource(R.drawable.points_button_unlock)
                binding.btnAction.setTextColor(Color.WHITE)
                binding.btnAction.setText(R.string.points_unlock)
            }

        } else {
            // A null item is a paging placeholder not yet loaded: any pending image load is
            // cancelled and the row is blanked so a recycled holder does not show stale content.
            Glide.with(binding.imagePreview)
                .clear(binding.imagePreview)
            binding.imagePreview.setImageDrawable(null)
            binding.textCoins.text = null
            binding.btnAction.isEnabled = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewHolder = ItemViewHolder(PointsItemBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        ))

        viewHolder.binding.btnAction.setOnClickListener {
            // Clicks after the holder lost its position, or while the item is still a placeholder,
            // are ignored.
            val point = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) } ?: return@setOnClickListener
            onUnlockClick(point)
        }

        viewHolder.binding.btnSecondary.setOnClickListener {
            val point = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) } ?: return@setOnClickListener
            onStopUsingClick(point)
        }

        viewHolder.binding.imagePreview.setOnClickListener {
            val point = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (point != null && point.isOwned) {
                onItemClick(point)
            }
        }

        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedId(id: Long) {
        if (selectedId == id) return
        selectedId = id
        // Every row is rebound because the previously selected row's position is not tracked;
        // passing the current id again returns early without rebinding.
        notifyDataSetChanged()
    }
}
