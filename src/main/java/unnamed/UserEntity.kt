/*
 * Immutable value holding a user's id, name, icon URI and from field.
 */
package unnamed

data class UserEntity(
    val userId: String,
    val userName: String,
    val userIconUri: String,
    val from: String
)
