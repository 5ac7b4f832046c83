/*
 * Shows a LocalPictureEntity's working file as a rounded thumbnail in a FastAdapter list row.
 * bindView loads the file with Glide into frontImage, and the holder looks up its ImageViews once
 * when it is created.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mellarel.painterspace.app.user.R
import com.mikepenz.fastadapter.items.AbstractItem
import java.io.File

class CachePreviewItem(val data: LocalPictureEntity) : AbstractItem<CachePreviewItem.PreviewViewHolder>() {

    /**
     * Derived from data.hashCode(), so two items with equal data get the same identifier.
     */
    override var identifier = data.hashCode().toLong()

    override val layoutRes = R.layout.list_user_picture

    override val type = R.layout.list_user_picture

    override fun bindView(holder: CachePreviewItem.PreviewViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        val context = holder.itemView.context

        val options = RequestOptions()
                .transform(RoundedCorners(context.dpToPxInt(6)))

        val picFile: File = data.workingFile
        Glide.with(context)
                .load(picFile)
                .apply(options)
                .signature(FileModifiedKey(picFile.lastModified()))
                .into(holder.frontImage)
    }

    override fun getViewHolder(v: View): CachePreviewItem.PreviewViewHolder {
        return PreviewViewHolder(v)
    }

    class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frontImage: ImageView = itemView.findViewById(R.id.s)
        val backImage: ImageView = itemView.findViewById(R.id.t)
    }
}
