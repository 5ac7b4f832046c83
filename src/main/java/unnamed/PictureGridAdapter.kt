package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mellarel.painterspace.app.list.R

/**
 * The pictures of a sub-category page, in the cells of [ImageItem]. Binding one of the last two
 * rows asks for the next page; a tap hands the picture to [onClick].
 */
class PictureGridAdapter(
    load: () -> Unit,
    private val onClick: (RemotePicture) -> Unit,
) : PagingListAdapter<RemotePicture, ImageItem.ImageItemHolder>(4, load, Diff) {

    override fun getItemViewType(position: Int): Int = R.layout.item_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItem.ImageItemHolder =
        ImageItem.ImageItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view, parent, false))

    override fun onBindViewHolder(holder: ImageItem.ImageItemHolder, position: Int) {
        val picture = getItem(position) ?: return
        ImageItem(picture).bindView(holder, emptyList())
        holder.itemView.setOnClickListener { onClick(picture) }
    }

    private object Diff : DiffUtil.ItemCallback<RemotePicture>() {
        override fun areItemsTheSame(oldItem: RemotePicture, newItem: RemotePicture) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: RemotePicture, newItem: RemotePicture) = oldItem == newItem
    }
}
