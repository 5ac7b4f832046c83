/*
 * Loads the app configuration through the repository on the coroutine context given at
 * construction, whatever context the caller suspends from.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The first start's configuration request.
 */
class InitTask(
    private val coroutineContext: CoroutineContext,
    private val repository: ConfigRepository,
) {
    suspend operator fun invoke() = withContext(coroutineContext) { repository.loadConfig() }
}
