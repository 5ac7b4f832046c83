package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Converts an internal continuation state into a [kotlin.Result], recovering the
 * stack trace of an exceptional state when stack trace recovery is enabled.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.toResult(continuation: Continuation<T>): kotlin.Result<T> =
    if (this is CompletedExceptionally) kotlin.Result.failure(
        if (stackTraceRecoveryEnabled && continuation is CoroutineStackFrame) recoverStackTrace(cause, continuation) else cause
    )
    else kotlin.Result.success(this as T)

/**
 * Turns a failed result into [CompletedExceptionally] (recovering the stack trace when enabled)
 * and returns a successful value as is.
 */
fun <T> kotlin.Result<T>.wrapResult(wd: CancellableContinuation<*>): Any? = fold(
    onSuccess = { it },
    onFailure = {
        CompletedExceptionally(
            if (stackTraceRecoveryEnabled && wd is CoroutineStackFrame) recoverStackTrace(it, wd) else it
        )
    }
)

/**
 * Turns a result into the internal state of a continuation, attaching the optional
 * cancellation handler to a successful value.
 */
fun <T> kotlin.Result<T>.withOnCancellation(
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Any? = fold(
    onSuccess = { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it },
    onFailure = { CompletedExceptionally(it) }
)
