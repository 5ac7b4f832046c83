/*
 * Coroutine helpers for viewing a context as an Executor and for retrying a suspend block with
 * linearly growing delays.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

fun CoroutineContext.asExecutor(): Executor {
    // Throws ClassCastException if the context is not a CoroutineDispatcher.
    return (this as CoroutineDispatcher).asExecutor()
}

suspend fun <T : Any> requestWithRetry(
    retryCount: Int = 3,
    block: suspend () -> T,
): T {
    // With the default of 3, the first two attempts wait 0 ms and 1000 ms. A retryCount of 1 or
    // less skips the loop entirely.
    repeat(retryCount - 1) { count ->
        yield()
        try {
            delay(1000L * count)
            return block()
        } catch (e: Exception) {
            // Only I/O failures other than unknown hosts are retried
            if (e !is IOException
                || e is UnknownHostException
                || e is NonRetryableException
            ) {
                throw e
            }
        }
    }
    // The final attempt has no delay and no catch, so its exception reaches the caller.
    return block()
}
