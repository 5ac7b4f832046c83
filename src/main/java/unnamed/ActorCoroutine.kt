/*
 * Runs a suspending block as a producer: the coroutine built from that block at construction is
 * cancelled whenever this producer is cancelled.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

class ActorCoroutine<T>(
    context: CoroutineContext,
    block: BiFunction<in CoroutineScopeLike, in Continuation<in T>, out Any?>,
) : SuspendingProducer<T>(context, inCurrentScope = false) {
    val coroutine = CoroutineBuilder.create(block, this, this)
    override fun onCancelled() {
        CoroutineCancellation.cancel(coroutine, this)
    }
}
