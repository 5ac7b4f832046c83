/*
 * Clears the data source's avatar URL and then calls fetchProfile on it; it takes no input and
 * returns nothing.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ClearTokenUseCase(
    coroutineContext: CoroutineContext,
    private val tokenRepository: ProfileDataSource
) : UseCase<Unit, Unit>(coroutineContext) {
    override suspend fun run(params: Unit?) {
        tokenRepository.avatarUrl = null
        tokenRepository.fetchProfile()
    }
}
