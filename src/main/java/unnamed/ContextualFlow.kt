/*
 * Wraps a StateFlow so that its value and replay members delegate to upstream, and collect goes
 * straight to upstream.collect. fuse hands buffer and context changes to fuseStateFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

class ContextualFlow<T>(
    val upstream: StateFlow<T>,
    val job: Job?
) : StateFlow<T> by upstream, Flow<T>, FusibleFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(collector)

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return fuseStateFlow(context, capacity, onBufferOverflow)
    }
}
