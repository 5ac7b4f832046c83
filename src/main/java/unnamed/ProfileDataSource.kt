/*
 * Contract for loading, clearing and reading the user's profile and token.
 */
package unnamed

interface ProfileDataSource {
    suspend fun fetchProfile()
    suspend fun fetchToken(): Result<String>
    suspend fun clearProfile()
    val nickname: String?
    var avatarUrl: String?
}
