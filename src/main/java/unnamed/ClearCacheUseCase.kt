/*
 * Use case whose run step empties the injected SelectionStore, taking and returning Unit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ClearCacheUseCase(
    coroutineContext: CoroutineContext,
    private val cacheRepository: SelectionStore
) : DataRepository<Unit, Unit>(coroutineContext) {

    override suspend fun run(input: Unit) {
        cacheRepository.clear()
    }
}
