/*
 * Loads the list of creation hub modules by handing the whole call to the network data source.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Loads the modules of the creation hub.
 */
class GetCreationTypesUseCase(
    coroutineContext: CoroutineContext,
    private val source: NetworkDataSource
) : UseCase<Unit, Result<List<CreationType>>>(coroutineContext) {
    /**
     * params is ignored, and the Result, success or failure, is the data source's own.
     */
    override suspend fun doWork(params: Unit?): Result<List<CreationType>> = source.fetchGroups()
}
