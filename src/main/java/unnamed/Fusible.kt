/*
 * A Flow that can take a coroutine context, a channel capacity and an overflow policy, and returns
 * a new Flow with those settings fused in.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

interface Fusible<out T : Any> : Flow<T> {
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3, // special marker value, not a buffer size
        overflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
