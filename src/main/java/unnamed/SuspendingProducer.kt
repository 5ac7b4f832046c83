/*
 * Producer whose await suspends until the base continuation completes, then returns that result as
 * T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Utility impl of [suspending producer][SuspendProvider].
 */
open class SuspendingProducer<T> constructor(
        context: CoroutineContext,
        holdCancellability: Boolean
) : AbstractContinuation<T>(context, true, holdCancellability), SuspendProvider<T> {

    /**
     * The cast is unchecked, so a result of the wrong type fails where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitResult() as T
}
