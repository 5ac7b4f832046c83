/*
 * Immutable record pairing a numeric id with a preview image URL.
 */
package unnamed

data class HomeFunctionEntity(
    val id: Long,
    val previewImageUrl: String,
)
