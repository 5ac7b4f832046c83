/*
 * Creates a points avatar frame through the repository on the use case's context; a null entity
 * fails at once with IllegalArgumentException.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CreationUseCase(
    coroutineContext: CoroutineContext?,
    private val creationRepository: PointsRepo
) : UseCase<PointsAvatarFrameEntity, Result<Unit>>(coroutineContext) {
    override suspend fun doWork(creationEntity: PointsAvatarFrameEntity?): Result<Unit> {
        requireNotNull(creationEntity)
        return creationRepository.createPointsAvatarFrame(creationEntity)
    }
}
