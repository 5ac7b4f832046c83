/*
 * Wraps a StateFlow, passing value reads and collection straight to it, and makes it Fusible.
 * Operators that ask for a new context, buffer capacity or overflow policy get the result of
 * fuseStateFlow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class StateFlowWrapper<T>(
    private val delegate: StateFlow<T>,
    private val scope: CoroutineScope
) : StateFlow<T> by delegate, Fusible<T> {
    override val value: T
        get() = delegate.value

    /**
     * Returns Nothing because collecting a StateFlow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing = delegate.collect(collector)

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)
}
