package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

abstract class UseCase<Params, out T>(val coroutineContext: CoroutineContext? = null) {
    /**
     * The work that invoke() runs on coroutineContext. A use case overrides one of doWork, run,
     * execute, create, process, load or runSync; each of these hands on to the next, so invoke
     * reaches the one overridden.
     */
    open suspend fun doWork(params: Params?): T = run(params)

    open suspend fun run(params: Params?): T = execute(params)

    open suspend fun execute(params: Params?): T = create(params)

    open suspend fun create(params: Params?): T = process(params)

    open suspend fun process(params: Params?): T = load(params)

    open suspend fun load(params: Params?): T = runSync(params)

    /**
     * The non-suspending form of the work; throws UnsupportedOperationException unless overridden.
     */
    open fun runSync(params: Params?): T = throw UnsupportedOperationException()

    /**
     * Throws UnsupportedOperationException when no context was given.
     */
    open suspend operator fun invoke(params: Params? = null): T =
        withContext(
            coroutineContext ?: throw UnsupportedOperationException()
        ) { doWork(params) }
}
