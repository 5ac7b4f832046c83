package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Coins: the daily bonus, and the pictures and avatar frames bought with coins.
 */
interface PointsRepo {
    suspend fun requestCumulativeBonus(item: DailyBonusItem): Result<Unit>

    suspend fun requestDoubleBonus(item: DailyBonusItem): Result<Unit>

    suspend fun requestDailyBonus(item: DailyBonusItem): Result<Unit>

    suspend fun getDailyBonus(cache: Boolean): Result<DailyBonusEntity>

    suspend fun getCachedDailyBonus(): DailyBonusEntity?

    suspend fun clearDailyBonusCache()

    fun getPicturePagingData(): Flow<PagingData<PointsPictureEntity>>

    suspend fun unlockPicture(entity: PointsPictureEntity): Result<Unit>

    suspend fun invalidateCache()

    fun getAvatarFramePagingData(): Flow<PagingData<PointsAvatarFrameEntity>>

    suspend fun unlockAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit>

    suspend fun useAvatarFrame(frame: PointsAvatarFrameEntity): Result<Unit>

    suspend fun stopUsingAvatarFrame(): Result<Unit>

    /**
     * Drops the cached pictures and avatar frames, so they are fetched again.
     */
    suspend fun write() = invalidateCache()
}
