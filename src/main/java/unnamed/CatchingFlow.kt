/*
 * Collects the wrapped flow via catchImpl; an upstream exception returned from it is passed, with
 * the collector, to action.
 */
package unnamed

internal class CatchingFlow<T>(
    private val flow: Flow<T>,
    private val action: suspend (FlowCollector<T>, cause: Throwable) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val cause = flow.catchImpl(collector)
        cause?.let { action(collector, it) }
    }
}
