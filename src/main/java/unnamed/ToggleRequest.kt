/*
 * Coroutine context element, found through its companion KEY, that carries a mutable enabled flag
 * starting as false.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ToggleRequest : AbstractContextElement(KEY) {

    var enabled = false

    companion object KEY : CoroutineContext.Key<ToggleRequest>
}
