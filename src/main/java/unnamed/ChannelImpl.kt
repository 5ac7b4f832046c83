/*
 * Wraps a job attached to a parent job: matches passes the item to makeCompletingOnce, and provide
 * awaits the job's result and casts it to T.
 */
package unnamed

import kotlinx.coroutines.Job

private class ChannelImpl<T>(job: Job) : JobSupport(true), ItemPredicate<T> {
    init {
        initParentJob(job)
    }

    override fun matches(item: T): Boolean = makeCompletingOnce(item)
    override suspend fun provide(): T {
        val result = awaitInternal()
        return result as T
    }

    public override fun isRendezvous(): Boolean = true
}
