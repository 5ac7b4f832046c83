/*
 * Coroutine thread-context element for shared state that exposes a holder and can merge with other
 * context elements.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

interface SharedStateStore<S> : ThreadContextElement<S> {
    val stateHolder: SharedStateStore<S>

    /**
     * 与另一个上下文元素合并
     */
    fun attachContext(value: CoroutineContext.Element): CoroutineContext
}
