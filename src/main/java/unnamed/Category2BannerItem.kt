/*
 * Shows one banner image in a list row by loading its URL with Glide into the row's image view,
 * using the shared default transition.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.list.R

/**
 * 分类页bannerItem
 */
data class Category2BannerItem(
    val imageUrl: String,
) : BindingItem<ItemCategory2BannerBinding>() {
    /**
     * Items with equal URLs get equal identifiers, and distinct URLs can collide because
     * String.hashCode is only 32 bits.
     */
    override var identifier = imageUrl.hashCode().toLong()
    override val type = R.layout.item_category2_banner

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemCategory2BannerBinding {
        return ItemCategory2BannerBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemCategory2BannerBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        Glide.with(binding.image)
            .load(imageUrl)
            .transition(ImageOptions.defaultTransition())
            .into(binding.image)
    }
}
