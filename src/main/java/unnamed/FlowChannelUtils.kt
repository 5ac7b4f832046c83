/*
 * Turns a coroutine ReceiveChannel into Flow emissions. emitAllImpl receives elements one by one
 * and emits each until the channel closes. If the channel closed with a cause, that cause is
 * rethrown. When consume is set, the channel is cancelled at the end, whether the loop finished or
 * failed.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive

fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = ChannelFlowConsumer(
    channel = this,
    consumeOnce = true
)

suspend fun <T> FlowCollector<T>.emitAll(
    channel: ReceiveChannel<T>
) {
    emitAllImpl(channel, consume = true)
}

private suspend fun <T> FlowCollector<T>.emitAllImpl(
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    // Fails fast if the collector is already cancelled, before anything is received.
    ensureActive()
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                // A close with a cause rethrows it; a normal close just ends the loop.
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // The failure is recorded so cancelConsumed receives it; after a normal finish the cause
        // stays null.
        cause = e
        throw e
    } finally {
        if (consume) {
            channel.cancelConsumed(cause)
        }
    }
}
