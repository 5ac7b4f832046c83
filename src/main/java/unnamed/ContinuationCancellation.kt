/*
 * A cancellation result for a continuation that falls back to a CancellationException naming the
 * continuation when no cause is given, plus a one-shot resumed flag.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class ContinuationCancellation(
    continuation: Continuation<*>?,
    cause: Throwable?,
    handled: Boolean
) :
    ExceptionResult(
        cause
            ?: CancellationException("Continuation $continuation was cancelled normally"),
        handled
    ) {

    @Volatile
    private var _resumed = 0

    /**
     * Flips _resumed from 0 to 1 atomically, so only the first caller gets true and every later
     * call gets false.
     */
    fun tryResume(): Boolean = resumedUpdater.compareAndSet(this, 0, 1)

    companion object {

        // The updater finds the field by the name "_resumed", which must stay a volatile Int or
        // class initialization fails.
        @JvmField
        val resumedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(
                ContinuationCancellation::class.java,
                "_resumed"
            )
    }
}
