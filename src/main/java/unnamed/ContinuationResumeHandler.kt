/*
 * Cancel handler that resumes the stored continuation with Unit, ignoring the throwable passed in.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationResumeHandler(val continuation: Continuation<Unit>) : CancelHandler() {
    override fun invoke(e: Throwable?) = continuation.resume(Unit)
}
