package unnamed

import android.graphics.Color

/**
 * One dress-up part of the avatar: its zip image on a layer, the colours it may take, the parts
 * attached to it ([decorations], also read as [children]) and how it is unlocked ([entity]).
 * The presets, the dress-up categories, the editor and the decoration view all use this type
 * under their own names.
 */
data class AvatarItem(
    val id: Long,
    val image: String,
    val thumb: String,
    val layer: Int,
    val fixed: Boolean = false,
    val move: Boolean = false,
    val unlock: Boolean = true,
    val forBg: Boolean = false,
    val colors: List<AvatarDecorationColorSiblingEntity> = emptyList(),
    val decorations: List<AvatarItem> = emptyList(),
    val entity: ProductItemEntity = ProductItemEntity(isVip = false, isDiamond = false),
    val decorationColor: AvatarColor? = null,
) {
    val children: List<AvatarItem> get() = decorations

    /** One part per layer: a new part replaces the one on its layer. */
    val key: Int get() = layer

    /** A background part is drawn behind the avatar, not in the decoration view. */
    val isHidden: Boolean get() = forBg
    val isDisabled: Boolean get() = forBg

    val isDraggable: Boolean get() = move

    val tint: AvatarColor? get() = decorationColor

    fun imageUrl(): String = image
}

typealias AvatarDecorationEntity = AvatarItem
typealias Decoration = AvatarItem
typealias AvatarImageRequest = AvatarItem

/** A preset part, as the preset mapper builds it. */
fun AvatarDecoration(
    id: Long,
    image: String,
    thumb: String,
    layer: Int,
    fixed: Boolean,
    move: Boolean,
    children: List<AvatarItem> = emptyList(),
) = AvatarItem(id, image, thumb, layer, fixed, move, decorations = children)

/** A part of a dress-up category, as the category mapper builds it. */
fun DecorationEntity(
    id: Long,
    model: String,
    preview: String,
    layerIndex: Int,
    isOverlap: Boolean,
    unlock: Boolean,
    forBg: Boolean = false,
    seriesDressup: List<AvatarDecorationColorSiblingEntity> = emptyList(),
    relationDressup: List<AvatarItem> = emptyList(),
    product: ProductItemEntity = ProductItemEntity(isVip = false, isDiamond = false),
) = AvatarItem(
    id, model, preview, layerIndex, move = isOverlap, unlock = unlock, forBg = forBg,
    colors = seriesDressup, decorations = relationDressup, entity = product
)

/** How a colour is laid over a part's image. */
enum class TintType {
    Hue,
    HueBlend,
    Tint;

    companion object {
        fun from(blendMode: String): TintType =
            values().firstOrNull { it.name.equals(blendMode, ignoreCase = true) } ?: Tint
    }
}

/** A part's colour and how it is blended. */
data class AvatarColor(val colorBlendMode: TintType, val color: Int) {
    val type: TintType get() = colorBlendMode
}

typealias SomeColor = AvatarColor

/** A colour of a part's series with the colour its attached parts take. */
fun SeriesEntity(color: AvatarColor, colorBlend: AvatarColor?) =
    AvatarDecorationColorSiblingEntity(color, colorBlend)

/** A brush colour of a dress-up category. */
data class BrushColor(val id: Long, val color: Int)

typealias ColorEntity = BrushColor

/** Colours the server sends as text ("#rrggbb"). */
object StringUtils {
    fun color(text: String): Int = Color.parseColor(text)
}

object IntUtils {
    fun value(text: String): Int = Color.parseColor(text)
}

/** Shuffles the random presets. */
object Randomizer {
    fun <T> shuffle(list: List<T>): List<T> = list.shuffled()
}

/** The payload of a change that only flips an item's selection. */
object SelectionPayload

/** A dress-up category whose parts can all be taken off with its remove item. */
val AvatarDecorationCategoryEntity.isRemovable: Boolean get() = removable

/** A dress-up category whose chosen part can be tapped off again. */
val AvatarDecorationCategoryEntity.isCancelable: Boolean get() = cancelable
