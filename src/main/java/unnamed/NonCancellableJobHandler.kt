/*
 * Parent-aware job node whose onCancelling returns false for every cause.
 */
package unnamed

import kotlinx.coroutines.Job

private class NonCancellableJobHandler(job: Job) : ParentAwareNode(job) {
    override fun onCancelling(cause: Throwable?) = false
}
