package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A scope that provides the [CoroutineContext] its coroutines run in.
 */
interface CoroutineScopeLike {

    /**
     * Returns the [CoroutineContext] of this scope.
     */
    val coroutineContext: CoroutineContext
}
