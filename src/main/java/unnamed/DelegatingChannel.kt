/*
 * Runs as a coroutine whose overridden channel operations forward to a wrapped channel. Cancelling
 * it converts the cause once and cancels both the delegate and the coroutine with that same
 * exception.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    val delegate: Channel<E>,
    initParentJob: Boolean, // initialize parent job
    active: Boolean
    ) : AbstractCoroutine<Unit>(parentContext, initParentJob, active), Channel<E> {
    override val onSend get() = delegate.onSend

    override fun offer(element: E): Boolean = delegate.offer(element)

    override fun trySend(element: E) = delegate.trySend(element)

    override val isClosedForSend: Boolean get() = delegate.isClosedForSend

    override fun close(cause: Throwable?): Boolean = delegate.close(cause)
    override suspend fun receiveCatching(): ChannelResult<E> = delegate.receiveCatching()

    override fun iterator(): ChannelIterator<E> = delegate.iterator()
    override suspend fun send(element: E) = delegate.send(element)

    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    /**
     * Final, so subclasses change cancellation behaviour through cancelInternal instead.
     */
    final override fun cancel(cause: CancellationException?) {
        // After the first cancellation, further calls do nothing.
        if (!isCancelled)
            // A null cause is replaced by a default JobCancellationException that names this
            // coroutine as the job.
            cancelInternal(cause
                ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override fun invokeOnClose(handler: (Throwable?) -> Unit) = delegate.invokeOnClose(handler)
}
