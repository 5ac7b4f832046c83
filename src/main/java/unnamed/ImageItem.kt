/*
 * Shows one image in a RecyclerView list cell. bindView loads a local copy of the image when the
 * model has one, and otherwise loads the preview URL. Both load paths round the corners by 6.
 * bindView also picks which download badge to show. getViewHolder can force the cell to a square
 * of imageSize pixels.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R
import java.io.File

class ImageItem(
    val model: ImageModel,
    private val imageSize: Int = 0,
    val unlocked: Boolean = false,
    @set:JvmName("setSelectedCell") var selected: Boolean = false
) :
    AbstractItem<ImageItem.ImageItemHolder>() {

    private val layoutId = R.layout.item_view

    override val type: Int
        get() = layoutId

    /**
     * The identifier comes from the model's hash, so items built from equal models get the same
     * identifier.
     */
    override var identifier: Long = model.hashCode().toLong()

    override val layoutRes: Int
        get() = layoutId

    override fun bindView(holder: ImageItemHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context
        val localFile = model.findLocalFile(context)
        // A local file always takes priority over the remote preview.
        if (localFile == null) {
            loadRemoteImage(context, this, holder)
        } else {
            loadLocalImage(context, holder, localFile)
        }
        // Badges show only for remote, unselected items: downloadedIcon when the model is already
        // downloaded, downloadIcon otherwise; local or selected items show neither.
        if (!model.isLocal && !selected) {
            if (model.isDownloaded) {
                holder.binding.downloadIcon.isVisible = false
                holder.binding.downloadedIcon.isVisible = true
            } else {
                holder.binding.downloadIcon.isVisible = true
                holder.binding.downloadedIcon.isVisible = false
            }
        } else {
            holder.binding.downloadIcon.isVisible = false
            holder.binding.downloadedIcon.isVisible = false
        }
    }

    override fun getViewHolder(view: View): ImageItemHolder {
        val viewHolder = ImageItemHolder(view)
        // An imageSize of 0 or less keeps the size set by the layout.
        if (imageSize > 0) {
            viewHolder.itemView.updateLayoutParams {
                height = imageSize
                width = imageSize
            }
        }
        return viewHolder
    }

    private fun loadLocalImage(
        context: Context,
        holder: ImageItemHolder,
        localFile: File
    ) {
        // The last-modified time is used as the Glide cache signature, so a file rewritten in
        // place loads again instead of coming from the cache.
        Glide.with(context)
            .load(localFile)
            .apply(GlideOptions.options())
            .signature(FileModifiedKey(localFile.lastModified()))
            .transform(
                RoundedCorners(dimenToPxInt(context, 6))
            )
            .into(holder.binding.image)
    }

    private fun loadRemoteImage(
        context: Context,
        item: ImageItem,
        holder: ImageItemHolder
    ) {
        Glide.with(context)
            .load(item.model.previewUrl)
            .apply(GlideOptions.options())
            .transform(
                RoundedCorners(dimenToPxInt(context, 6))
            )
            .into(holder.binding.image)
    }

    class ImageItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemViewBinding.bind(view)
    }
}
