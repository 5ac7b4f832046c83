package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs the block in the current thread; unless it suspends, its result or failure
 * is passed on to [completion].
 */
internal fun <R, T> ((R, Continuation<T>) -> Any?).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val start: Continuation<T> = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The coroutine's thread context is active only while the block runs, and finally restores
        // it even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            invoke(receiver, start)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the block reaches completion as a failure. The return stops it from being
        // resumed a second time.
        start.resumeWith(Result.failure(e))
        return
    }
    // When the block suspends, it resumes completion itself later.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        start.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] in place with this coroutine as its continuation and returns its result,
 * or COROUTINE_SUSPENDED while it has not completed.
 */
internal fun <T, R> UndispatchedCoroutine<T>.runUndispatched(receiver: R, block: (R, Continuation<T>) -> Any?): Any? {
    val result = try {
        block.invoke(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception is wrapped so that it goes through afterResume like any other result.
        ExceptionWrapper(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = afterResume(result)
    // NOT_RESUMED means this coroutine is still waiting on its children, so the caller sees a
    // suspension.
    if (state === NOT_RESUMED) return COROUTINE_SUSPENDED
    if (state is ExceptionWrapper) {
        val exception = state.cause
        val continuation = uCont
        throw if (stackTraceRecovery && continuation is CoroutineStackFrame) exception.recoverStackTrace(continuation) else exception
    }
    return state.unwrapResult()
}
