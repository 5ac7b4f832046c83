package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.avatar.R

/** A part of the chosen dress-up category; a locked part shows a lock and is not clickable. */
class DressupItem(val item: AvatarItem) : BindingItem<ItemAvatarDressupBinding>() {
    override var identifier: Long = item.id
    override val type: Int = R.layout.item_avatar_dressup

    var isClickable: Boolean = item.unlock

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ItemAvatarDressupBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemAvatarDressupBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.check.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.lock.visibility = if (isClickable) View.GONE else View.VISIBLE
        if (SelectionPayload !in payloads) {
            Glide.with(binding.image).load(item.thumb).into(binding.image)
        }
    }
}

/** A colour the selected part can take. */
class DecorationItem(val decorationColor: AvatarDecorationColorSiblingEntity, index: Int) :
    BindingItem<ItemAvatarColorBinding>() {
    override var identifier: Long = index.toLong()
    override val type: Int = R.layout.item_avatar_color

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ItemAvatarColorBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemAvatarColorBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.color.setSwatchColor(decorationColor.decorationColor.color)
        binding.check.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}

/** The item that takes off every part of the chosen category. */
class DecorationRemoveItem : BindingItem<ItemAvatarRemoveBinding>() {
    override var identifier: Long = 0L
    override val type: Int = R.layout.item_avatar_remove

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ItemAvatarRemoveBinding.inflate(inflater, parent, false)
}

/** A brush colour of the draw tools. */
class ColorPickerItem(val color: BrushColor) : BindingItem<ItemAvatarColorBinding>() {
    override var identifier: Long = color.id
    override val type: Int = R.layout.item_avatar_color

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ItemAvatarColorBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemAvatarColorBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.color.setSwatchColor(color.color)
        binding.check.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}

private fun android.widget.ImageView.setSwatchColor(color: Int) {
    val swatch = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTint(swatch, color)
    setImageDrawable(swatch)
}
