/*
 * Runs a cancellation callback at most once. The first cancel or invoke atomically flips _invoked
 * from 0 to 1 and passes the cause on, and later or concurrent calls do nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class OnceCancelHandler(private val onUndeliveredElement: (Throwable?) -> Unit) : BaseController() {
    @Volatile
    private var _invoked = 0 // will be updated via INVOKED_UPDATER

    override fun cancel(cause: Throwable?) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            onUndeliveredElement.invoke(cause)
        }
    }

    override fun invoke(cause: Throwable?) = cancel(cause)

    companion object {
        @JvmField
        val INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }
}
