/*
 * Fails with IllegalArgumentException unless the parallelism level is one or more.
 */
package unnamed

internal fun Int.checkParallelism() {
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}
