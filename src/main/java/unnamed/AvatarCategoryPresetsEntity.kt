/*
 * Pairs an id with initial decorations and a list of decoration groups.
 */
package unnamed

data class AvatarCategoryPresetsEntity(
    val id: Long,
    val initialDecorations: List<AvatarDecorationEntity>,
    val randomDecorations: List<List<AvatarDecorationEntity>>,
)
