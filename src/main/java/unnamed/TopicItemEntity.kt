/*
 * Immutable display data for one topic image, its author and like state.
 */
package unnamed

data class TopicItemEntity(
    val id: Long,
    val imageUrl: String,
    val username: String,
    val userAvatarUrl: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val isMine: Boolean
)
