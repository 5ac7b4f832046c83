/*
 * Sends one of three bonus requests for a DailyBonusItem to PointsRepo, chosen by the Params
 * flags, and returns the repository's Outcome.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class LoadEntityUseCase(coroutineContext: CoroutineContext, private val repository: PointsRepo) :
    UseCase<LoadEntityUseCase.Params, Outcome<Unit>>(coroutineContext) {
    data class Params(
        val entity: DailyBonusItem,
        val requestDaily: Boolean = false,
        val requestDouble: Boolean = false,
        val requestCumulative: Boolean = false
    ) {
        /** The daily claim shows loading, the cumulative one a toast. */
        constructor(item: DailyBonusItem, showToast: Boolean = false, showLoading: Boolean = false) :
            this(item, requestDaily = showLoading, requestCumulative = showToast)
    }

    override suspend fun process(params: Params?): Outcome<Unit> {
        // Flags are checked in the order daily, double, cumulative. Params with both requestDaily
        // and requestCumulative set call only requestDaily. Null params, or params with every flag
        // false, throw IllegalArgumentException.
        return if (params?.requestDaily == true) {
            repository.requestDaily(params.entity)
        } else if (params?.requestDouble == true) {
            repository.requestDouble(params.entity)
        } else if (params?.requestCumulative == true) {
            repository.requestCumulative(params.entity)
        } else {
            throw IllegalArgumentException(params.toString())
        }
    }
}
