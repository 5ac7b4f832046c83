/*
 * Creates a ChannelImpl, optionally tied to a job, typed as ItemPredicate.
 */
package unnamed

import kotlinx.coroutines.Job

object FlowFactory {
    @JvmStatic
    fun <T> create(job1: Job? = null): ItemPredicate<T> {
        return ChannelImpl<T>(job1)
    }
}
