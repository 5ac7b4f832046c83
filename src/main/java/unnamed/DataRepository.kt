package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * A use case on a store that takes its input as it is (never null): the subclass overrides
 * [execute] or [run]; invoking it runs the work on [coroutineContext].
 */
abstract class DataRepository<P, R>(private val coroutineContext: CoroutineContext) {

    open suspend fun execute(request: P): R = run(request)

    open suspend fun run(input: P): R = throw UnsupportedOperationException()

    suspend operator fun invoke(params: P): R = withContext(coroutineContext) { execute(params) }
}

/** Runs a use case that takes no input. */
suspend operator fun <R> DataRepository<Unit, R>.invoke(): R = invoke(Unit)
