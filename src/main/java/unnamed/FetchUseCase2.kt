/*
 * Runs identity verification through the account repository and returns its Result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 认证身份
 */
class FetchUseCase2(
    coroutineContext: CoroutineContext,
    private val repository: AccountRepository
) : UseCase<IdentityInfo, Result<IdentityVerificationResult>>(coroutineContext) {
    /**
     * A null param throws IllegalArgumentException from requireNotNull before the repository is
     * called.
     */
    override suspend fun run(param: IdentityInfo?) = repository.verifyIdentity(requireNotNull(param))
}
