/*
 * Cancel handler that forwards the throwable, possibly null, to the supplied lambda.
 */
package unnamed

class InvokeOnCancelHandler2(val handler: (throwable: Throwable?) -> Unit) : CancelHandler() {
    override fun invoke(e: Throwable?) {
        handler(e)
    }
}
