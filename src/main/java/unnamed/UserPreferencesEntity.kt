/*
 * Holds a user's coin amount and an optional avatar frame id and image URL.
 */
package unnamed

data class UserPreferencesEntity(
    val coinAmount: Int,
    val avatarFrameId: Long?,
    val avatarFrameImageUrl: String?
)
