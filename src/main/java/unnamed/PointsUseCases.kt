package unnamed

import androidx.paging.PagingData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/** The shop's pictures, paged from the server into their table. */
class PicturePagingSource(private val repository: PointsRepo) {
    fun pagingData(): Flow<PagingData<PointsPictureEntity>> = repository.getPicturePagingData()
}

/** The shop's avatar frames, paged from the server into their table. */
class AvatarFramePagingSource(private val repository: PointsRepo) {
    fun pagingData(): Flow<PagingData<PointsAvatarFrameEntity>> = repository.getAvatarFramePagingData()
}

/** Stops using the avatar frame. */
class StopUsingAvatarFrameUseCase(
    coroutineContext: CoroutineContext,
    private val repository: PointsRepo,
) : UseCase<Unit, Result<Unit>>(coroutineContext) {
    override suspend fun run(params: Unit?): Result<Unit> = repository.stopUsingAvatarFrame()
}

/** Fetches the coins and the avatar frame into the preferences. */
typealias RefreshPointsUseCase = RefreshUserPreferences

typealias PointsRefresher = RefreshUserPreferences
