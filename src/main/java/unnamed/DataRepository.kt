package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * A step that changes stored data: invoke runs [execute] on the given context.
 */
abstract class DataRepository<P, R>(private val coroutineContext: CoroutineContext) {
    abstract suspend fun execute(request: P): R

    suspend operator fun invoke(request: P): R = withContext(coroutineContext) { execute(request) }
}
