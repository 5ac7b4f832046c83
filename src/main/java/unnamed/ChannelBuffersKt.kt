/*
 * Adds buffering to a Flow. The capacity and overflow policy are validated, and CONFLATED is
 * rewritten as a zero-capacity DROP_OLDEST buffer. The result is then fused into a FusibleFlow
 * upstream, or the upstream is wrapped in a channel-backed operator. conflate is simply
 * buffer(CONFLATED).
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow

fun <T> Flow<T>.buffer(
    capacity: Int = BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> {
    // Accepts any size from 0 upward plus the BUFFERED and CONFLATED sentinels; any other negative
    // throws IllegalArgumentException.
    require(capacity >= 0 || capacity == BUFFERED || capacity == CONFLATED) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity" }
    // CONFLATED already implies DROP_OLDEST, so pairing it with any policy other than SUSPEND
    // throws.
    require(!(capacity == CONFLATED && onBufferOverflow !== BufferOverflow.SUSPEND)) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
    // desugar CONFLATED -> (0, DROP_OLDEST)
    val actualCapacity = if (capacity == CONFLATED) 0 else capacity
    val actualOnBufferOverflow = if (capacity == CONFLATED) BufferOverflow.DROP_OLDEST else onBufferOverflow

    // Fusing lets an upstream that already has a channel take on these settings instead of
    // stacking a second buffer.
    return if (this is FusibleFlow) {
        fuse(capacity = actualCapacity, onBufferOverflow = actualOnBufferOverflow)
    } else {
        ChannelFlowOperatorImpl(this, capacity = actualCapacity, onBufferOverflow = actualOnBufferOverflow)
    }
}

fun <T> Flow<T>.conflate(): Flow<T> {
    return buffer(CONFLATED)
}
