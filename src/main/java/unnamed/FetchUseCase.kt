/*
 * Runs a points picture fetch through the repository; a null picture throws
 * IllegalArgumentException before the repository is called.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class FetchUseCase(
    coroutineContext: CoroutineContext,
    private val repository: PointsRepo
) :
    UseCase<PointsPictureEntity, CallResult<Unit>>(coroutineContext) {

    override suspend fun execute(picture: PointsPictureEntity?): CallResult<Unit> {
        requireNotNull(picture)
        return repository.fetch(picture)
    }
}
