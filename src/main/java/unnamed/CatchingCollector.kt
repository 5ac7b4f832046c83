/*
 * Forwards each value downstream; if that emit throws, records the exception in the shared
 * reference, then rethrows it.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class CatchingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val fromDownstream: Ref.ObjectRef<Throwable>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (cause: Throwable) {
            fromDownstream.element = cause
            throw cause
        }
    }
}
