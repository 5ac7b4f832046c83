package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The daily bonus, the points shop and the avatar frame in use.
 */
interface PointsRepo {
    suspend fun requestCumulativeBonus(item: DailyBonusItem): Result<Unit>

    suspend fun requestDoubleBonus(item: DailyBonusItem): Result<Unit>

    suspend fun requestDailyBonus(item: DailyBonusItem): Result<Unit>

    /** The bonus from the server; kept as the cache when [cache]. */
    suspend fun getDailyBonus(cache: Boolean): Result<DailyBonusEntity>

    suspend fun getCachedDailyBonus(): DailyBonusEntity?

    suspend fun clearDailyBonusCache()

    fun getPicturePagingData(): Flow<PagingData<PointsPictureEntity>>

    suspend fun unlockPicture(entity: PointsPictureEntity): Result<Unit>

    /** Empties the shop's tables, so they load again from the first page. */
    suspend fun invalidateCache()

    fun getAvatarFramePagingData(): Flow<PagingData<PointsAvatarFrameEntity>>

    suspend fun unlockAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit>

    suspend fun useAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit>

    suspend fun stopUsingAvatarFrame(): Result<Unit>

    // The names the use cases call these by.

    suspend fun fetch(picture: PointsPictureEntity): Result<Unit> = unlockPicture(picture)

    suspend fun createPointsAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit> = unlockAvatarFrame(frame)

    suspend fun submitAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit> = useAvatarFrame(frame)

    suspend fun requestDaily(item: DailyBonusItem): Result<Unit> = requestDailyBonus(item)

    suspend fun requestDouble(item: DailyBonusItem): Result<Unit> = requestDoubleBonus(item)

    suspend fun requestCumulative(item: DailyBonusItem): Result<Unit> = requestCumulativeBonus(item)

    suspend fun getDailyBonus(): DailyBonusEntity? = getCachedDailyBonus()

    suspend fun requestDailyBonus(cache: Boolean): Result<DailyBonusEntity> = getDailyBonus(cache)

    suspend fun clearDailyBonus() = clearDailyBonusCache()

    suspend fun write() = invalidateCache()
}
