/*
 * Coroutine element that sets local to value while the coroutine runs, restoring it afterwards.
 */
package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadLocalElement

fun <T> asContextElement(
    local: ThreadLocal<T>,
    value: T
): ThreadContextElement<T> = ThreadLocalElement(value, local)
