/*
 * Suspends a coroutine for a given number of milliseconds. The resume is scheduled on the
 * context's interceptor when that interceptor is a Delay, and otherwise on
 * MainDispatcher.getInstance().
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun delay(timeMillis: Long) {
    // Zero or negative times return at once without suspending.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelayOrDefault()
                .scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * 获取协程上下文基础[Delay]
 */
fun CoroutineContext.getDelayOrDefault(): Delay =
    this[ContinuationInterceptor] as? Delay ?: MainDispatcher.getInstance()
