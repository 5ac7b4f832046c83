/*
 * Holds a CoroutineScope block as an unstarted coroutine, with this object as both receiver and
 * completion. onCancelled then starts it cancellably.
 */
package unnamed

import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

class ScopedCoroutine(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : ErrorDialogCallback(context, false) {

    val completion = block.createCoroutineUnintercepted(this, this)

    override fun onCancelled() {
        // Starts the prepared coroutine only at this point, through the cancellable start.
        completion.startCoroutineCancellable(this)
    }
}
