package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A [ThreadContextElement] that sets [threadLocal] to [value] while a coroutine with this
 * element runs on a thread and restores the previous value afterwards.
 */
internal class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {

    /**
     * The key wraps threadLocal; get and minusKey match other keys against it with ==.
     */
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    /**
     * Runs when the coroutine resumes on a thread; the previous value returned here is passed to
     * restoreThreadContext.
     */
    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    /**
     * Puts back the value from before the coroutine ran, so the thread keeps its own value.
     */
    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}
