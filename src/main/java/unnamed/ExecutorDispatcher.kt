/*
 * Base for coroutine dispatchers that run work on an Executor and can be closed. The Key companion
 * lets a coroutine context lookup return the dispatcher as an ExecutorDispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable {
    abstract val executor: Executor

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorDispatcher>(
        CoroutineDispatcher, { it as? ExecutorDispatcher })
}
