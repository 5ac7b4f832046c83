/*
 * List item that shows a creation type's image, loaded by Glide from the model's URL into an
 * ImageView that is the whole item view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R

class ImageItem2(
    val model: CreationType,
) : BaseItemAdapter<ImageItem2.ImageViewHolder>() {

    class ImageViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The cast needs the item layout's root to be an ImageView; any other root throws
         * ClassCastException.
         */
        val imageView: ImageView = view as ImageView
    }

    override val layoutRes: Int
        get() = R.layout.item_creation_type

    /**
     * The view type equals the layout resource, so all items using this layout share one view
     * type.
     */
    override val type: Int
        get() = layoutRes

    override fun bindView(holder: ImageViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.context.run {
            // Clearing first cancels any load still pending on a recycled holder, so an older
            // image cannot appear on this item.
            Glide.with(this)
                .clear(holder.imageView)
            Glide.with(this)
                .load(model.url)
                .apply(ImageOptions.options())
                .into(holder.imageView)
        }
    }

    override fun getViewHolder(view: View): ImageViewHolder {
        return ImageViewHolder(view)
    }

    /**
     * The identifier comes from the key's hash, so two different keys can end up with the same
     * identifier.
     */
    override var identifier: Long = model.key.hashCode().toLong()
}
