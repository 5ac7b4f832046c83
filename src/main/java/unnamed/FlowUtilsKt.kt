/*
 * Terminal helpers that consume flows only for their side effects: directly, through a per-value
 * action, or in a launched coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

suspend fun Flow<*>.collectFlow() = collect(NoOpCollector)

suspend inline fun <T> Flow<T>.collectTransformed(crossinline transformation: suspend (value: T) -> Unit) =
    map(transformation).buffer(0).collect()

/**
 * Cancelling the returned Job stops the collection.
 */
fun <T> Flow<T>.launchFlowIn(scope: CoroutineScope): Job = scope.launch { this@launchFlowIn.collect() }
