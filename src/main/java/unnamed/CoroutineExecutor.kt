/*
 * Adapts a coroutine dispatcher to the Executor interface, so each submitted Runnable is
 * dispatched with an empty coroutine context.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

internal class CoroutineExecutor(
    private val dispatcher: CoroutineDispatcher
) : Executor {
    override fun execute(command: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, command)
    }

    override fun toString(): String {
        return dispatcher.toString()
    }
}
