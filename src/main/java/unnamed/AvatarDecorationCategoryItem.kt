/*
 * A list row for one avatar decoration category. The row's identifier is the entity id, and its
 * view type is the layout id. A full bind shows the selection check mark and loads the preview
 * image with Glide. A partial bind with a SelectionPayload only toggles the check mark.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.avatar.R

data class AvatarDecorationCategoryItem(val entity: AvatarDecorationCategoryEntity) :
    BindingItem<ItemAvatarDecorationCategoryBinding>() {
    private val layoutResId = R.layout.item_avatar_decoration_category

    override var identifier: Long = entity.id

    override val type: Int
        get() = layoutResId

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ItemAvatarDecorationCategoryBinding {
        return ItemAvatarDecorationCategoryBinding.inflate(inflater, group, false)
    }

    fun updateVisibility(binding: ItemAvatarDecorationCategoryBinding) {
        binding.check.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    override fun bindView(
        binding: ItemAvatarDecorationCategoryBinding,
        payloads: List<Any>,
    ) {
        super.bindView(binding, payloads)
        // A non-empty payload list means a partial update, so the image is not loaded again.
        // Payloads other than SelectionPayload are ignored.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it == SelectionPayload) {
                    updateVisibility(binding)
                }
            }
        } else {
            // The check mark follows isSelected. It is GONE when the row is not selected, so it
            // takes no space.
            updateVisibility(binding)
            Glide.with(binding.image)
                .load(entity.previewImageUrl)
                .transition(ImageOptions.defaultOptions())
                .into(binding.image)
        }
    }
}
