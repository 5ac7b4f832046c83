/*
 * Lets a self-typed throwable produce a copy of itself or null.
 */
package unnamed

interface CopyableThrowable<T> where T : Throwable, T : CopyableThrowable<T> {
    fun createCopy(): T?
}
