package unnamed

/**
 * Receives the values passed to [emit].
 */
public fun interface Collector<in T> {
    /**
     * Collects the value emitted by the upstream.
     */
    public suspend fun emit(value: T)
}
