/*
 * A use case that ignores its parameter and returns the account repository's user fetch result as
 * it is.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class UserFetchUseCase(
    mainContext: CoroutineContext,
    private val fetcher: AccountRepository,
) : UseCase<Unit, Result<IdentityInfo?>>(mainContext) {
    override suspend fun load(params: Unit?): Result<IdentityInfo?> {
        return fetcher.fetchUser()
    }
}
