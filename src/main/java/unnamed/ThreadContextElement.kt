package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that installs a per-thread state of type [S] and later restores the previous one.
 */
public interface ThreadContextElement<S> : CoroutineContext.Element {
    /**
     * Applies this element to the current thread for [context] and returns the state to restore later.
     */
    public fun updateThreadContext(context: CoroutineContext): S

    /**
     * Puts [oldState], as returned by [updateThreadContext], back on the current thread.
     */
    public fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
