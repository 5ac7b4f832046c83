/*
 * Completable job, active at once and linked to its parent, whose handlesException is true if any
 * ancestor reached through child handles handles exceptions.
 */
package unnamed

import kotlinx.coroutines.ChildHandleNode
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

open class ParentAwareNode(parent: Job?) : JobSupport(true), CompletableJob {
    init { initParentJob(parent) }
    /**
     * Must come after the init block, since the walk reads the parentHandle that initParentJob
     * sets; with no parent it is false.
     */
    override val handlesException: Boolean = computeHandlesException()

    // Walks up the parent chain looking for a job that handles exceptions itself
    fun computeHandlesException(): Boolean {
        (parentHandle as? ChildHandleNode)?.let { node ->
            var it = node.job
            while (true) {
                if (it.handlesException) return true
                it = (it.parentHandle as? ChildHandleNode)?.job ?: break
            }
        }
        return false
    }

    override val onCancelComplete get() = true
}
