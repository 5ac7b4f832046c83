/*
 * Asks the config repository for the payment configuration. A success is rewrapped in a new
 * Result.Success, and a failure is passed through unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class GetPaymentConfig constructor(
        coroutineContext: CoroutineContext,
        private val configSource: ConfigRepository
) : UseCase<Unit, Result<PaymentConfig>>(coroutineContext) {
    override suspend fun run(params: Unit?): Result<PaymentConfig> {
        return when (val result = configSource.getPaymentConfig()) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> result
        }
    }
}
