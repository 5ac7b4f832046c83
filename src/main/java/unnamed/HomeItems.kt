package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R

/**
 * A home page banner in the banner pager.
 */
class BannerItem(val banner: Banner) : AbstractItem<BannerItem.ViewHolder>() {

    override var identifier: Long = banner.bannerId.hashCode().toLong()

    override val type: Int
        get() = R.layout.item_home_banner

    override val layoutRes: Int
        get() = R.layout.item_home_banner

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        Glide.with(holder.image)
            .load(banner.image)
            .into(holder.image)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view as ImageView
    }
}

/**
 * A category tab of the home page; the selected one is shown highlighted.
 */
class TabItem(val tab: Category) : AbstractItem<TabItem.ViewHolder>() {

    override var identifier: Long = tab.id.hashCode().toLong()

    override val type: Int
        get() = R.layout.item_home_tab

    override val layoutRes: Int
        get() = R.layout.item_home_tab

    @JvmName("selectTab")
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.title.text = tab.name
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view as TextView
    }
}

/** The covers of the home page's draw and avatar cards, as the server lists its functions. */
typealias CardCover = HomeFunctionEntity

val CardCover.image: String
    get() = previewImageUrl
