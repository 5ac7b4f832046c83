/*
 * Implements three Flow operators, each wrapping the upstream flow in a new Flow whose collect
 * passes an inner FlowCollector upstream. Nothing runs until collect is called, and each
 * collection collects the upstream again.
 */
package unnamed

public fun <T : Any> Flow<T?>.filterNotNull(): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@filterNotNull.collect(object : FlowCollector<T?> {
                override suspend fun emit(value: T?) {
                    // Null values are dropped without stopping the upstream.
                    if (value != null) return collector.emit(value)
                }
            })
        }
    }
}

public fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@onEach.collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // The action finishes before the value goes downstream, so an action that
                    // throws stops that value.
                    action(value)
                    return collector.emit(value)
                }
            })
        }
    }
}

public fun <T> Flow<T>.withIndex(): Flow<IndexedValue<T>> {
    return object : Flow<IndexedValue<T>> {
        override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
            // The counter is local to collect, so each collection starts again at 0.
            var index = 0
            this@withIndex.collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // After Int.MAX_VALUE emissions the post-increment wraps to a negative value,
                    // which throws instead of emitting a negative index.
                    val currentIndex = index++
                    if (currentIndex < 0) throw ArithmeticException("Index overflow has happened")
                    collector.emit(IndexedValue(currentIndex, value))
                }
            })
        }
    }
}
