/*
 * Shows a paged list of topic works in a RecyclerView. Each row has a cover, an avatar, a user
 * name, a like icon with its count, and a delete button. DiffUtil matches rows by id and rebinds a
 * row when the old and new items are not equal. Click listeners are set once per holder and look
 * up the item by the holder's current position at click time, so recycled holders report the item
 * they show now.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import unnamed.CenterCrop
import unnamed.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mellarel.painterspace.app.list.R

class TopicListAdapter(
    val onItemClick: (TopicItemEntity) -> Unit,
    val onItemViewClick: (View, TopicItemEntity) -> Unit
) : PagedListAdapter<TopicItemEntity, TopicListAdapter.ViewHolder>(object :
    DiffUtil.ItemCallback<TopicItemEntity>() {

    override fun areItemsTheSame(
        oldItem: TopicItemEntity, newItem: TopicItemEntity
    ): Boolean {
        // Items with the same id count as the same row, so DiffUtil updates or moves that row
        // instead of removing it and inserting a new one.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: TopicItemEntity, newItem: TopicItemEntity
    ): Boolean {
        // Uses equals, so the row is rebound whenever any field that equals compares has changed.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_topic_work, parent, false)
        ).apply {
            clickArea.setOnClickListener {
                // A click is ignored when the holder has no position, for example while it is
                // being removed, or when the row is a placeholder that getItem returns as null.
                getItem(bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener)?.let {
                    onItemClick(it)
                }
            }
            // Uses the same position and placeholder checks as the row click, but the callback
            // also receives the tapped view.
            deleteButton.setOnClickListener { view ->
                getItem(bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener)?.let {
                    onItemViewClick(view, it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val context = holder.itemView.context
        // Placeholder rows are null until their page loads, and their views are cleared.
        val entity = getItem(position) ?: run {
            Glide.with(context).clear(holder.cover)
            Glide.with(context).clear(holder.avatar)
            holder.titleView.text = null
            holder.likeIcon.setImageDrawable(null)
            holder.likeCountView.text = null
            holder.deleteButton.visibility = View.GONE
            return
        }
        // The cover is center-cropped with rounded corners. It is loaded without animation and
        // without hardware bitmaps.
        Glide
            .with(context)
            .load(entity.imageUrl)
            .dontAnimate()
            .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.topic_work_corner)))
            .disallowHardwareConfig()
            .into(holder.cover)
        Glide
            .with(context)
            .load(entity.userAvatarUrl)
            .dontAnimate()
            .transform(CircleCrop())
            .into(holder.avatar)
        holder.titleView.text = entity.username

        holder.likeIcon.setImageResource(if (entity.isLiked) R.drawable.topic_liked else R.drawable.topic_not_liked)
        holder.likeCountView.text = entity.likeCount.toString()
        // Visibility is set on every bind, because a recycled holder may still show the button
        // from an earlier item.
        if (entity.isMine) {
            holder.deleteButton.visibility = View.VISIBLE
        } else {
            holder.deleteButton.visibility = View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.C)
        val avatar: ImageView = itemView.findViewById(R.id.F)
        val titleView: TextView = itemView.findViewById(R.id.p0)
        val clickArea: View = itemView.findViewById(R.id.W)
        val likeIcon: ImageView = itemView.findViewById(R.id.E)
        val likeCountView: TextView = itemView.findViewById(R.id.o0)
        val deleteButton: View = itemView.findViewById(R.id.D)
    }
}
