/*
 * Holds one category's id and name together with its remote pictures.
 */
package unnamed

data class CategoryEntity(
    val id: String,
    val name: String,
    val pictures: List<RemotePicture>
)
