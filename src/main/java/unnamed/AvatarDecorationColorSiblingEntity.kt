/*
 * Pairs a decoration color with an associated color that may be null.
 */
package unnamed

data class AvatarDecorationColorSiblingEntity(
    val decorationColor: AvatarColor,
    val associatedColor: AvatarColor?
)
