package unnamed

import kotlin.coroutines.CoroutineContext

public object FlowUtils {
    val none: Symbol = Symbol("NONE")

    val pending: Symbol = Symbol("PENDING")

    /**
     * A null initial value is stored as NULL_VALUE, so the flow always holds a non-null object.
     */
    public fun <T> createStateFlow(value: T?): MutableValue<T?> =
        StateFlowImpl<T?>(value ?: NULL_VALUE)

    public fun <T> buffer(
        flow: Source<T?>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy
    ): Flow<T?> {
        // A conflated capacity (-1) is not expected here
        if (CoroutineDebug.assertionsEnabled() && capacity == -1) {
            throw AssertionError()
        }
        // Capacities 0, 1 and -2 that drop the oldest value need no extra buffer: the flow is returned as is
        if ((capacity in 0..1 || capacity == -2) &&
            onBufferOverflow == OverflowPolicy.DROP_OLDEST
        ) {
            return flow
        }
        return ChannelFlows.create(flow, context, capacity, onBufferOverflow)
    }

    public fun <T> update(stateFlow: MutableValue<T?>, transform: (T?) -> T?) {
        // Compare-and-set retry loop: transform may run several times under contention, so it
        // should have no side effects.
        while (true) {
            val curr = stateFlow.value
            val newValue = transform(curr)
            if (stateFlow.compareAndSet(curr, newValue)) return
        }
    }
}
