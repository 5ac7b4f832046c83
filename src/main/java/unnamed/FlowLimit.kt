/*
 * Returns a cold flow that re-emits upstream values after skipping the first count; the counter is
 * local to each collection, so every collector skips afresh.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<T>.drop(count: Int): Flow<T> {
    require(count >= 0) { "Drop count should be non-negative, but had $count" }
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            var skipped = 0
            this@drop.collect { value ->
                if (skipped < count) {
                    skipped++
                } else {
                    collector.emit(value)
                }
            }
        }
    }
}
