package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mellarel.painterspace.R

/**
 * A saved drawing in the studio grid, shown by its showcase image.
 */
class DrawItem(val draw: Draw) : AbstractItem<DrawItem.DrawViewHolder>() {

    override val type: Int
        get() = R.layout.item_studio_drawing

    override val layoutRes: Int
        get() = R.layout.item_studio_drawing

    override var identifier: Long = draw.id

    override fun bindView(holder: DrawViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The file is rewritten in place on each save, so its time keys the cached image.
        Glide.with(holder.imageView)
            .load(draw.file)
            .signature(FileModifiedKey(draw.file.lastModified()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.imageView)
    }

    override fun getViewHolder(v: View) = DrawViewHolder(v)

    class DrawViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView: View = view
        val imageView: ImageView = view.findViewById(R.id.drawingImage)
    }
}
