/*
 * Fetches a remote item by string key; a null key throws IllegalArgumentException through
 * requireNotNull.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class LoadStringUseCase(
    coroutineContext: CoroutineContext, private val repository: MaterialRepository2
) : UseCase<String, Outcome<Background>>(coroutineContext) {

    override suspend fun execute(params: String?) = repository.fetchRemoteItem(requireNotNull(params))
}
