package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher network use cases run on. Invoking it first makes sure a signed-in user has an
 * access token: when none is stored yet, it is fetched and stored.
 */
class RequestDispatcher(
    private val dispatcher: CoroutineContext,
    private val tokenRepository: ProfileDataSource,
) : CoroutineContext by dispatcher {

    suspend operator fun invoke(): Result<String> {
        tokenRepository.avatarUrl?.let { return Result.Success(it) }
        if (tokenRepository.nickname == null) {
            return Result.Failure("not signed in")
        }
        val result = tokenRepository.fetchToken()
        if (result is Result.Success) {
            tokenRepository.avatarUrl = result.data
        }
        return result
    }

    suspend fun ensureReady() = invoke()

    suspend fun invokeAndGet() = invoke()

    suspend fun execute() = invoke()
}

typealias CoroutineDispatcherProvider = RequestDispatcher

typealias ConfigFetcher = RequestDispatcher
