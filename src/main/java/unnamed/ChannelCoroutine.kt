/*
 * Coroutine that owns a channel backend: normal completion closes it, and a cancellation with an
 * error closes it with that cause. The error goes to the context's exception handler only when
 * that close returns false and the error was not already handled.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ChannelCoroutine<E>(
    context: CoroutineContext,
    channel: ChannelBackend<E>
) : DelegatingChannel<E>(context, channel, true, true), Channel<E> {
    override fun onCompleted(value: Unit) {
        backend.close()
    }

    override fun onCancelledWithError(cause: Throwable, handled: Boolean) {
        if (backend.close(cause) || handled) {
            return
        }

        CoroutineExceptions.handleCoroutineException(context, cause)
    }

    override val isActive: Boolean
        get() = super.isActive
}
