/*
 * Holds a given coroutine context as a scope and prints it in toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextScope1(override val coroutineContext: CoroutineContext) : CoroutineScopeLike {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
