/*
 * Resumes a wrapped continuation with its coroutine context installed in the current thread's
 * state, then restores the previous state. The constructor adds UnconfinedKey to the context when
 * it is missing. When the continuation has no CoroutineDispatcher interceptor, init captures the
 * old thread state in threadLocalContext, and resumeValue restores it before resuming.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : AbstractContinuation<T>(
    if (context[UnconfinedKey] == null) context + UnconfinedKey else context,
    continuation
) {
    /*
     * Saved context and its previous thread state, restored before the next resume.
     */
    val threadLocalContext = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        if (continuation.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            saveThreadContext(context, oldValue)
        }
    }

    override fun resumeValue(value: Any?) {
        val savedThreadLocalContextPair = threadLocalContext.get()
        if (savedThreadLocalContextPair != null) {
            restoreThreadContext(savedThreadLocalContextPair.first, savedThreadLocalContextPair.second)
            threadLocalContext.set(null)
        }
        val result = value.toResult(delegate)
        val context = delegate.context
        val oldValue = updateThreadContext(context, null)
        // An undispatched completion is looked up only when updateThreadContext returned something
        // other than NoThreadElements.
        val undispatchedCompletion = if (oldValue !== NoThreadElements) {
            delegate.updateUndispatched<T>(context, oldValue)
        } else {
            null
        }
        try {
            delegate.resumeWith(result)
        } finally {
            // Thread state is restored after resumeWith unless an undispatched completion exists
            // and had nothing saved to clear.
            if (undispatchedCompletion == null || undispatchedCompletion.clearStateIfSet()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * The state is per thread, so this sees only a pair saved on the calling thread.
     */
    fun clearStateIfSet(): Boolean { // returns true if state was cleared
        if (threadLocalContext.get() == null) return false
        threadLocalContext.set(null)
        return true
    }

    fun saveThreadContext(threadLocal: CoroutineContext, oldValue: Any?) {
        threadLocalContext.set(threadLocal to oldValue)
    }
}
