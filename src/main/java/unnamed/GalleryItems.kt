/*
 * Three list items for FastAdapter lists: a gallery work, a device album and a topic. Each takes
 * its identifier from its model's id and uses its layout resource as its view type. Each fills a
 * ViewHolder that looks up its views once, when the holder is created. bindView then writes the
 * model's fields into those views, loading remote images with Glide. Because holders are reused
 * across rows, every bind sets each view afresh, including anything a previous item may have
 * changed.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R

/**
 * A work in a gallery tab: its image, author and likes; selected works are marked.
 */
class PhotoItem(val model: Photo) : AbstractItem<PhotoItem.ViewHolder>() {

    /**
     * The model's id becomes the adapter identifier, so the adapter takes two works with the same
     * id as one item.
     */
    override var identifier: Long = model.id

    /**
     * The layout id doubles as the view type, so a holder is only reused for rows built from this
     * same layout.
     */
    override val type: Int
        get() = R.layout.list_item_gallery_work

    override val layoutRes: Int
        get() = R.layout.list_item_gallery_work

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base class binds first; the lines after it only add this item's own fields.
        super.bindView(holder, payloads)
        Glide.with(holder.itemView.context)
            .load(model.url)
            .apply(GlideOptions.defaultOptions())
            .into(holder.image)
        holder.author.text = model.nickname
        holder.likes.text = model.likeNum.toString()
        // Set in both directions, because a reused holder would otherwise keep the mark of the
        // work it showed before; GONE also gives up the mark's space.
        holder.selectedMark.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // clickableView and image look up the same id, so both refer to one view, and a click on
        // the work lands on its image.
        val clickableView: View = view.findViewById(R.id.gallery_work_image)
        val image: ImageView = view.findViewById(R.id.gallery_work_image)
        val author: TextView = view.findViewById(R.id.gallery_work_author)
        val likes: TextView = view.findViewById(R.id.gallery_work_likes)
        val selectedMark: View = view.findViewById(R.id.gallery_work_selected)
    }
}

/**
 * An album of the device's images: its cover, name and number of images.
 */
class ImageTextItem(val model: Album) : AbstractItem<ImageTextItem.ViewHolder>() {

    override var identifier: Long = model.id

    override val type: Int
        get() = R.layout.list_item_pick_album

    override val layoutRes: Int
        get() = R.layout.list_item_pick_album

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val cover = model.showCaseImage
        if (cover != null) {
            Glide.with(holder.itemView.context).load(cover.url).into(holder.cover)
        } else {
            // With no cover, the image is cleared so that a reused holder does not keep showing a
            // previous album's cover.
            holder.cover.setImageDrawable(null)
        }
        holder.name.text = model.name
        // The count is turned into text before it is shown, so an album of 12 images reads 12.
        holder.count.text = model.count.toString()
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.pick_album_cover)
        val name: TextView = view.findViewById(R.id.pick_album_name)
        val count: TextView = view.findViewById(R.id.pick_album_count)
    }
}

/**
 * A topic in the topic list: its cover, name, description and number of works.
 */
class TopicAdapterItem(val item: TopicItem) : AbstractItem<TopicAdapterItem.ViewHolder>() {

    override var identifier: Long = item.id

    override val type: Int
        get() = R.layout.list_item_topic

    override val layoutRes: Int
        get() = R.layout.list_item_topic

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        Glide.with(holder.itemView.context)
            .load(item.coverImg)
            .apply(GlideOptions.defaultOptions())
            .into(holder.cover)
        holder.name.text = item.name
        holder.description.text = item.description
        // The works count is put into a string resource, so the wording around the number comes
        // from resources and not from code.
        holder.works.text = holder.itemView.context.getString(R.string.topic_works_count, item.worksNum)
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The whole row, not just the cover, serves as the click target.
        val clickView: View = view
        val cover: ImageView = view.findViewById(R.id.topic_cover)
        val name: TextView = view.findViewById(R.id.topic_name)
        val description: TextView = view.findViewById(R.id.topic_description)
        val works: TextView = view.findViewById(R.id.topic_works)
    }
}
