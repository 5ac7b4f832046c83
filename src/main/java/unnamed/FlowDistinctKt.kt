package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared defaults let repeated default calls pass that identity check.
 */
private val defaultKeySelector: (Any?) -> Any? = IdentityMapper

private val defaultComparator: BiFunction<Any?, Any?, Boolean> = EqualsComparer

/**
 * Returns a [StateFlow] unchanged; any other flow is wrapped so that it drops values
 * equal to the previous one, comparing the elements themselves.
 */
fun <T> Flow<T>.distinctUntilChanged(): Flow<T> = when {
    // A StateFlow already never emits equal consecutive values, so wrapping it adds nothing.
    this !is StateFlow<*> -> distinctUntilChangedBy(defaultKeySelector, defaultComparator)
    else -> this
}

fun <T> Flow<T>.distinctUntilChangedBy(
    keySelector: (T) -> Any?,
    comparator: BiFunction<Any?, Any?, Boolean>
): Flow<T> {
    if (this is DistinctFlow<*>) {
        // Only the same selector and comparator objects skip rewrapping; equal but distinct
        // lambdas still wrap.
        if (this.keySelector === keySelector && this.comparator === comparator) return this
    }

    return DistinctFlow(this as Flow<T>, keySelector, comparator)
}
