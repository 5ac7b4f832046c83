/*
 * Immutable description of one avatar decoration category, including its decorations and brush
 * colors.
 */
package unnamed

data class AvatarDecorationCategoryEntity(
    val id: Long,
    val previewImageUrl: String,
    val removable: Boolean,
    val cancelable: Boolean,
    val decorateBackground: Boolean,
    val decorations: List<Decoration>,
    val brushColors: List<BrushColor>
)
