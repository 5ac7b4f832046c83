/*
 * Shows one AvatarCategory as a list item in the avatar_category layout, with its name,
 * description and a cover image, plus up to three preview images loaded by Glide with rounded
 * corners. The identifier is the category id. Equality and hash use the whole category, so two
 * items are equal only when their categories are equal.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.avatar.R

class AvatarCategoryItem(val category: AvatarCategory) : BindingItem<AvatarCategoryBinding>() {
    override val type: Int = R.layout.avatar_category
    override var identifier: Long = category.id

    override fun bindView(
        binding: AvatarCategoryBinding,
        payloads: List<Any>,
    ) {
        super.bindView(binding, payloads)
        binding.textName.setText(category.name)
        binding.textDescription.setText(category.description)
        Glide.with(binding.imageCover).load(category.coverUrl).transition(ImageOptions.defaultTransition()).into(binding.imageCover)
        // The corner radius is 5 converted by DensityUtils.dimenToPxInt, so the rounding scales
        // with screen density.
        val round = DensityUtils.dimenToPxInt(binding.root.context, 5)
        // getOrNull stops a list with fewer than three preview URLs from throwing; each missing
        // slot loads a null model instead.
        Glide.with(binding.imagePreview1).load(category.previewUrls.getOrNull(0))
            .transform(RoundedCornersTransform(round)).transition(ImageOptions.defaultTransition())
            .into(binding.imagePreview1)
        Glide.with(binding.imagePreview2).load(category.previewUrls.getOrNull(1))
            .transform(RoundedCornersTransform(round)).transition(ImageOptions.defaultTransition())
            .into(binding.imagePreview2)
        Glide.with(binding.imagePreview3).load(category.previewUrls.getOrNull(2))
            .transform(RoundedCornersTransform(round)).transition(ImageOptions.defaultTransition())
            .into(binding.imagePreview3)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): AvatarCategoryBinding {
        // Inflated with attachToParent false, so the parent only supplies layout params.
        return AvatarCategoryBinding.inflate(inflater, parent, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarCategoryItem) return false
        if (category != other.category) return false
        return true
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    override fun toString(): String {
        return "AvatarCategoryItem(entity=$category)"
    }
}
