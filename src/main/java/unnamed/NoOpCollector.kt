package unnamed

/**
 * Collector that does nothing.
 *
 * This instance is stateless and thread-safe.
 */
internal object NoOpCollector : Collector<Any?> {
    /**
     * Drops every value without suspending, so collecting into it just drains the flow.
     */
    override suspend fun emit(value: Any?) { /* ignored */
    }
}
