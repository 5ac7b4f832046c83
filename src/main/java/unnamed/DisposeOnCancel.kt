/*
 * Cancel handler that disposes the wrapped handle on cancellation, with or without a cause.
 */
package unnamed

class DisposeOnCancel(
    private val handle: DisposableHandle
) : CancelHandler() {
    override fun onCancellation(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
