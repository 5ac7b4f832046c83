/*
 * Immutable category record: id, name, count and an optional showcase Photo.
 */
package unnamed

data class ImageCategoryEntity(
    val id: Long,
    val name: String,
    val count: Int,
    val showCaseImage: Photo?,
) {

    companion object
}
