/*
 * Wraps an item predicate or a mutable value in a read-only flow type, passing null as the second
 * argument.
 */
package unnamed

fun <T> ItemPredicate2<T>.toStateFlow(): ReadonlyFlow<T> =
    ContextualFlow(this, null)

fun <T> MutableValue<T>.toSharedFlow(): ReadonlyValueFlow<T> =
    StateFlowWrapper(this, null)
