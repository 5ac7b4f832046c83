package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Base class for [Flow] implementations: the collector is wrapped in a [SafeCollector]
 * bound to the caller's coroutine context before the values are emitted.
 */
public abstract class AbstractFlow<T> : Flow<T> {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        // The collector is bound to the context of the coroutine that collects.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            d(safeCollector)
        } finally {
            // Runs in finally, so it happens even when d throws or collection is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Emits the values of this flow to the given [collector].
     */
    public abstract suspend fun d(collector: FlowCollector<T>)
}
