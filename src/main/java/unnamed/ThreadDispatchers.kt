/*
 * Wraps the calling thread in a new ThreadDispatcher on each call.
 */
package unnamed

object ThreadDispatchers {
    fun currentThreadDispatcher(): LoopDispatcher {
        return ThreadDispatcher(Thread.currentThread())
    }
}
