package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Suspends until the channel of this producer is closed, then runs [block] (also when suspension fails).
 */
suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The receiver must be the current coroutine's own Job. A call from a child coroutine or
    // another scope fails at once.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        // The wait is cancellable, so cancelling the producer also ends it, and finally still runs
        // block.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs whether the wait ended through close, cancellation or failure.
        block()
    }
}

/**
 * Starts a producer coroutine in [context] combined with this scope's context and returns the channel it sends to.
 * The channel is created with [capacity] and [onBufferOverflow]; [onCompletion], when given, is invoked
 * when the coroutine completes.
 */
fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((throwable: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    // With the default capacity 0 each send suspends until a receiver takes the value.
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) {
        // Registered before start, so a completion that happens right after starting is not
        // missed.
        coroutine.invokeOnCompletion(handler = onCompletion)
    }
    coroutine.start(start, coroutine, block)
    // The coroutine itself is returned as the channel that consumers receive from.
    return coroutine
}
