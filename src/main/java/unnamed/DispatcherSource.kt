package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that page loads and other blocking work run on.
 */
object DispatcherSource {

    val background: CoroutineDispatcher
        get() = Dispatchers.IO
}
