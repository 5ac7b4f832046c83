package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

abstract class UseCase<Params, out T>(val coroutineContext: CoroutineContext? = null) {
    // The work that execute() runs on coroutineContext
    open suspend fun doWork(params: Params?): T = throw UnsupportedOperationException()

    /**
     * Throws UnsupportedOperationException when no context was given, as doWork does unless
     * overridden.
     */
    suspend fun execute(params: Params? = null): T =
        withContext(
            coroutineContext ?: throw UnsupportedOperationException()
        ) { doWork(params) }

    suspend operator fun invoke(params: Params? = null): T = execute(params)

    /**
     * Separate non-suspending entry point; execute and invoke never call it.
     */
    open fun run(params: Params? = null): T = throw UnsupportedOperationException()

}
