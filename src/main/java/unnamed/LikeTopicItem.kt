/*
 * Likes a topic work by id: a null id fails fast, then the dispatcher step runs before the
 * repository call.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class LikeTopicItem(
    coroutineContext: CoroutineContext,
    private val repository: PaymentRepository,
    private val dispatcher: CoroutineDispatcherProvider
) : UseCase<Long, Result<Unit>>(coroutineContext) {

    override suspend fun run(params: Long?): Result<Unit> {
        requireNotNull(params)
        dispatcher.execute()
        return repository.likeTopicWork(params)
    }
}
