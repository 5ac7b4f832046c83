package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Passes [exception] to the [CoroutineExceptionHandler] found in [context]. Without such a handler,
 * or when the handler itself throws, the exception goes to [handleCoroutineExceptionImpl].
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            // The handler took the exception, so the fallback is skipped.
            return
        }
    } catch (t: Throwable) {
        // A handler that throws reports both exceptions together, with the original attached as
        // suppressed.
        handleCoroutineExceptionImpl(context, exception.mergeExceptions(t))
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

/**
 * Wraps [exception], thrown while handling this one, into a [RuntimeException] that carries
 * this exception as suppressed. Returns this exception when both are the same.
 */
fun Throwable.mergeExceptions(exception: Throwable): Throwable {
    // The handler rethrew the same exception, so there is nothing to merge.
    if (this === exception) return this
    return RuntimeException("Exception while trying to handle coroutine exception", exception).apply {
        addSuppressed(this@mergeExceptions)
    }
}
