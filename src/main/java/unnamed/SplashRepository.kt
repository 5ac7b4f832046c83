package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Gives the launch page saved at the last start, and saves the server's current one for the next
 * start.
 */
class SplashRepository(
    private val coroutineContext: CoroutineContext,
    private val repository: LaunchPageRepository,
) {
    suspend operator fun invoke(): LaunchPageInfo? = withContext(coroutineContext) {
        val saved = repository.getCurrentTopic()
        val current = repository.getTopics()
        if (current is Result.Success) {
            repository.updateTopic(current.data)
        }
        saved
    }
}
