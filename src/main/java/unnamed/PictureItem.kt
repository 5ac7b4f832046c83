package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R

class PictureItem(
    val data: Photo,
    private val imageSize: Int,
) : AbstractItem<PictureItem.PictureViewHolder>() {

    override var identifier: Long = data.id.toLong()

    override val type = R.layout.r

    override val layoutRes = R.layout.r

    override fun bindView(holder: PictureViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        Glide.with(holder.itemView.context)
            .load(data.url)
            .apply(GlideOptions.defaultOptions())
            .override(imageSize)
            .into(holder.picture)

        // Both branches set visibility because recycled holders keep whatever state the last bind
        // left.
        if (isSelectable()) {
            // Both the mark and the badge follow isSelectable(), not any rewarded field of data.
            holder.rewardedMark.visibility = View.VISIBLE
            holder.badge.visibility = View.VISIBLE
        } else {
            holder.rewardedMark.visibility = View.GONE
            holder.badge.visibility = View.GONE
        }
    }

    override fun getViewHolder(view: View) = PictureViewHolder(view)

    class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val picture: ImageView = itemView.findViewById(R.id.H)
        val badge: ImageView = itemView.findViewById(R.id.I)
        val rewardedMark: View = itemView.findViewById(R.id.E0)
    }
}
