/*
 * A collector that rethrows its stored throwable on every emitted value.
 */
package unnamed

class ErrorEmitter(val throwable: Throwable) : Collector<Any?> {
    override suspend fun emit(value: Any?) {
        throw throwable
    }
}
