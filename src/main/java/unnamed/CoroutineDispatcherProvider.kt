package unnamed

/**
 * Runs before a request that needs the access token: when none is stored yet, it is fetched from
 * the server and stored, so the request carries it. A failed fetch leaves the store empty and the
 * request goes out without it.
 */
class CoroutineDispatcherProvider(
    private val tokenRepository: ProfileDataSource
) {

    suspend operator fun invoke() {
        if (tokenRepository.avatarUrl.isNullOrEmpty()) {
            val token = tokenRepository.fetchAvatarUrl()
            if (token is Result.Success) {
                tokenRepository.avatarUrl = token.data
            }
        }
    }

    suspend fun execute() = invoke()

    suspend fun invokeAndGet() = invoke()

    suspend fun ensureReady() = invoke()
}

typealias UseCaseContext = kotlin.coroutines.CoroutineContext
