/*
 * A disposable handle exposing its parent Job and a childCancelled callback taking the cause.
 */
package unnamed

interface ChildCancellationHandle : DisposableHandle {
    val parent: Job?

    fun childCancelled(cause: Throwable): Boolean
}
