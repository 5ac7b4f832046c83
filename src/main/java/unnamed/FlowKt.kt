package unnamed

/**
 * Returns a NonCancellableJobHandler over the given parent, which may be null.
 */
fun asFlow(parent: Job? = null): JobHandle = NonCancellableJobHandler(parent)
