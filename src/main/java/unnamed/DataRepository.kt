package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * A step that changes stored data: invoke runs [execute] on the given context.
 */
abstract class DataRepository<P, R>(private val coroutineContext: CoroutineContext) {
    open suspend fun execute(request: P): R = run(request)

    /** The step under the other name a use case overrides; [execute] runs it. */
    open suspend fun run(input: P): R = throw UnsupportedOperationException()

    suspend operator fun invoke(request: P): R = withContext(coroutineContext) { execute(request) }
}

/** Runs a step that takes no input. */
suspend operator fun <R> DataRepository<Unit, R>.invoke(): R = invoke(Unit)
