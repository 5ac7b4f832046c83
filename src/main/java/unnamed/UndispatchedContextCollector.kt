/*
 * Collector that forwards each value downstream by running emit inside the given context without
 * dispatching, reusing a value computed once from the context and a prebuilt emit lambda.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    context: CoroutineContext
) : FlowCollector<T> {
    private val context = context
    private val emitContext = countThreadElements(context)
    private val emitRef: suspend (T) -> Unit = { value ->
        downstream.emit(value)
    }
    override suspend fun emit(value: T) = withContextUndispatched(context, value, emitContext, emitRef)
}
