/*
 * Use case whose execute toggles the given user in a SelectionStore; the coroutine context is
 * passed to the base class.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class StoreUserUseCase(
    coroutineContext: CoroutineContext,
    private val userRepository: SelectionStore,
) : DataRepository<UserEntity, Unit>(coroutineContext) {
    override suspend fun execute(request: UserEntity) {
        userRepository.toggle(request)
    }
}
