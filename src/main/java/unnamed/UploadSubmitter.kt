/*
 * Use case that submits an avatar frame through the repository and returns its Result; a null
 * parameter makes execute throw IllegalArgumentException.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class UploadSubmitter(
    dispatcher: CoroutineContext,
    private val repository: PointsRepo
) : UseCase<PointsAvatarFrameEntity?, Result<Unit>>(dispatcher) {

    override suspend fun execute(parameters: PointsAvatarFrameEntity?): Result<Unit> {
        return repository.submitAvatarFrame(requireNotNull(parameters))
    }
}
