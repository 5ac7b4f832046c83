/*
 * Serves the daily bonus from the repository cache. The cache is cleared when the recorded request
 * time falls on an earlier day, and a cached bonus is returned as is. Only when the cache is empty
 * is a new bonus requested and the time stamped in SharedPreferences. prepare clears the cache
 * unconditionally.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.coroutines.CoroutineContext

class DailyBonusUseCase(
    coroutineContext: CoroutineContext,
    val repository: PointsRepo,
    val preferences: SharedPreferences,
) : UseCase<Unit, Result<DailyBonusEntity>>(coroutineContext) {
    override suspend fun run(params: Unit?): Result<DailyBonusEntity> {
        // A missing key yields 0, the epoch, which falls before today, so the first run clears the
        // cache.
        val lastTime = preferences.getLong("last_daily_bonus_request_time", 0)
        val lastDate = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(lastTime), ZoneId.systemDefault()
        ).toLocalDate()
        //DailyBonusRequestTime 是否在今天之前
        if (lastDate.isBefore(LocalDate.now())) {
            repository.clearDailyBonus()
        }
        //如果已存在DailyBonusEntity，则直接返回
        val cachedDailyBonus = repository.getDailyBonus()
        if (cachedDailyBonus != null) {
            return Result.Success(cachedDailyBonus)
        }
        //否则重新请求，并记录请求时间
        val result = repository.requestDailyBonus(true)
        // The time is stamped whether the request succeeded or failed.
        preferences.edit {
            putLong("last_daily_bonus_request_time", System.currentTimeMillis())
        }
        return result
    }

    suspend fun prepare() {
        repository.clearDailyBonus()
    }
}
