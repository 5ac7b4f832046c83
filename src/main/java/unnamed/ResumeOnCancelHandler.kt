/*
 * Job completion node that resumes a cancellable continuation with the job's final outcome, read
 * from job.state when invoke runs.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.unboxState

class ResumeOnCancelHandler<T>(

    val continuation: CancellableContinuationImpl<T>,
) : JobNode() {

    override fun invoke(cause: Throwable?) {
        val state = job.state
        if (ASSERTIONS_ENABLED && state is Incomplete) {
            throw AssertionError()
        }
        // A CompletedExceptionally state resumes with its cause as an exception. Any other state
        // is unboxed and resumed as a value of type T.
        when (state) {
            is CompletedExceptionally -> continuation.resumeWithException(state.cause)
            else -> continuation.resume(state.unboxState() as T)
        }
    }
}
