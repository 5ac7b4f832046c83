/*
 * Adapts a plain lambda into a cancellation handler: both invoke and onCancel pass the cause
 * straight to it.
 */
package unnamed

internal class InvokeOnCancelHandler(
    private val handler: (Throwable?) -> Unit
) : CancelHandler() {

    override fun onCancel(cause: Throwable?) {
        handler(cause)
    }

    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    override fun toString() = "InvokeOnCancel[${simpleNameOf(handler)}@${identityHashHex(this)}]"
}
