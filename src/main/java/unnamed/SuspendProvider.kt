/*
 * Declares a Job that can also suspend to provide a value of type T.
 */
package unnamed

import kotlinx.coroutines.Job

interface SuspendProvider<T> : Job {
    suspend fun provide(): T
}
