/*
 * Resolves the selected user and whether they are VIP. If the store's selectionFlow is non-null,
 * its first and second values are returned directly. Otherwise the selected user is read, the
 * dispatcher provider is invoked and the VIP check runs. A successful VIP answer is stored back
 * together with the user. A failed check yields isVip false, yet the overall result is still
 * Success.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class GetUser constructor(
        coroutineContext: CoroutineContext,
        private val userRepository: SelectionStore,
        private val vipRepository: PaymentRepository2,
        private val transactionRunner: CoroutineDispatcherProvider
) : UseCase<Unit, unnamed.Result<GetUser.Result>>(coroutineContext) {
    override suspend fun run(params: Unit?): unnamed.Result<Result> {
        val userAndVipStatus = userRepository.selectionFlow

        if (userAndVipStatus != null) {
            return unnamed.Result.Success(Result(userAndVipStatus.first, userAndVipStatus.second))
        }

        val user = userRepository.getSelected()

        // Runs before the VIP check; its result is not used.
        transactionRunner()

        val vipResult = vipRepository.checkVip()

        val isVip = when (vipResult) {
            is unnamed.Result.Success -> {
                vipResult.value.also {
                    userRepository.setSelected(user, it)
                }
            }
            is unnamed.Result.Failure -> false
        }

        return unnamed.Result.Success(Result(user, isVip))
    }

    data class Result(val user: UserEntity?, val isVip: Boolean)

    companion object
}
