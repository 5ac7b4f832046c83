package unnamed

/**
 * The signed-in user's account on the server: nickname, avatar, deletion and real-name record.
 */
interface AccountRepository {

    suspend fun updateNickname(nickname: String): Result<Unit>

    suspend fun updateAvatar(url: String): Result<Unit>

    suspend fun deleteAccount(): Result<Unit>

    suspend fun verifyIdentity(info: IdentityInfo): Result<IdentityVerificationResult>

    /** The record the server holds; none while both of its fields are empty. */
    suspend fun fetchUser(): Result<IdentityInfo?>
}
