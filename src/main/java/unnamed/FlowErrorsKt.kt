package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Catches exceptions of the upstream flow and passes them, together with the collector, to [action].
 * Exceptions thrown by the downstream collector are rethrown instead.
 */
fun <T> Flow<T>.catch(
    action: suspend (FlowCollector<T>, cause: Throwable) -> Unit
): Flow<T> = CatchingFlow(this, action)

// Returns the exception of the upstream flow, or null if it completed normally; downstream exceptions are rethrown
internal suspend fun <T> Flow<T>.catchImpl(collector: FlowCollector<T>): Throwable? {
    // Records what the downstream threw, so a failed collect can be told apart from an upstream
    // failure.
    val fromDownstream = Ref.ObjectRef<Throwable>()
    try {
        collect(CatchingCollector(collector, fromDownstream))
    } catch (cause: Throwable) {
        val downstreamCause: Throwable? = fromDownstream.element
        when {
            // The exception came from the downstream or cancelled this coroutine: rethrow it
            cause.isSameExceptionAs(downstreamCause) || cause.isCancellationCause(coroutineContext) -> throw cause
            // Another exception while the downstream had failed: keep both, one suppressed by the other
            downstreamCause != null -> {
                // A cancellation is added as suppressed to the downstream failure, so the real
                // error is the one thrown.
                throw when (cause) {
                    is CancellationException -> downstreamCause.also { it.addSuppressed(cause) }
                    else -> cause.also { it.addSuppressed(downstreamCause) }
                }
            }
            // The downstream is intact, thus it is an upstream exception
        }
        return cause
    }
    return null
}

/**
 * True only when this coroutine's Job is cancelled and this is that Job's cancellation exception.
 */
private fun Throwable.isCancellationCause(coroutineContext: CoroutineContext): Boolean {
    val job = coroutineContext[Job]
    if (job == null || !job.isCancelled) return false
    return isSameExceptionAs(job.getCancellationException())
}

/**
 * When RECOVER_STACK_TRACES is set, both exceptions are unwrapped before being compared.
 */
private fun Throwable.isSameExceptionAs(other: Throwable?): Boolean = other != null &&
        (if (RECOVER_STACK_TRACES) unwrapImpl(other) else other) ==
        (if (RECOVER_STACK_TRACES) unwrapImpl(this) else this)
