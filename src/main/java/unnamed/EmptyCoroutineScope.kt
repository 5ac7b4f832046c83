package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Singleton scope that returns EmptyContext every time coroutineContext is read.
 */
object EmptyCoroutineScope : CoroutineScopeLike {
    override val coroutineContext: CoroutineContext get() = EmptyContext
}
