/*
 * Small Job helpers for a coroutine context: cancel it, throw once it stops being active, create
 * one, or cancel then wait. Contexts lacking a Job are skipped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

fun cancelCoroutine(context: CoroutineContext, cause: CancellationException? = null) {
	context[Job]?.cancel(cause)
}

fun ensureActive(job: Job) {
	if (!job.isActive) {
		throw job.cancellationException
	}
}

fun createJob(parent: Job? = null): CompletableJob = Job(parent)

fun ensureActive(context: CoroutineContext) {
	context[Job]?.let { ensureActive(it) }
}

suspend fun joinJob(job: Job) {
	job.cancel()
	job.join()
}
