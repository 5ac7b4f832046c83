package unnamed

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    // MODE_UNINITIALIZED is only valid before a resume mode has been chosen.
    assert { mode != MODE_UNINITIALIZED } // invalid mode value for this method
    val delegate = this.delegate
    val undispatched = mode == MODE_UNDISPATCHED
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // Same cancellation semantics: let the dispatcher decide whether to run now or later
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            // The dispatcher declined, so the task runs on this thread through the unconfined
            // event loop.
            resumeUnconfined()
        }
    } else {
        // An undispatched resume, or a change of cancellation mode, resumes directly without the
        // dispatcher.
        resume(delegate, undispatched)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (undispatched) {
        // Resume in place with the thread context of the wrapped continuation
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val context = continuation.context
        // The wrapped continuation's thread context is installed for the resume and restored in
        // finally, even when resumeWith throws.
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        val undispatchedCompletion =
            if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // Queue the task on the running unconfined loop instead of nesting calls
        eventLoop.dispatchUnconfined(this)
    } else {
        // Run the task here, then drain the unconfined events it queued
        eventLoop.incrementUseCount(true)
        try {
            resume(delegate, true)
            // Run events queued during the resume until none are left, so nested resumes run flat
            // instead of recursing.
            while (eventLoop.processUnconfinedEvent()) {}
        } catch (e: Throwable) {
            // Anything escaping here is treated as fatal, because no caller remains to receive it.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

/**
 * Both cancellable modes share cancellation semantics. Only MODE_CANCELLABLE_REUSABLE also counts
 * as reusable.
 */
internal val Int.isCancellableMode get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE
internal val Int.isReusableMode get() = this == MODE_CANCELLABLE_REUSABLE

// Resume mode for the dispatched coroutine
internal const val MODE_UNINITIALIZED  = -1
internal const val MODE_CANCELLABLE    = 1
internal const val MODE_CANCELLABLE_REUSABLE = 2
internal const val MODE_UNDISPATCHED   = 4
