/*
 * Returns the store's selected user, which can be null, run in the given coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DataLoadUseCase(
    coroutineContext: CoroutineContext,
    val repository: SelectionStore,
) : UseCase<Unit, UserEntity?>(coroutineContext) {
    override suspend fun run(params: Unit?): UserEntity? {
        return repository.getSelected()
    }
}
