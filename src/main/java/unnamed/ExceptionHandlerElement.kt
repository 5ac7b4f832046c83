package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that handles exceptions thrown in a coroutine.
 */
@PublishedApi
internal interface ExceptionHandlerElement : CoroutineContext.Element {
    /**
     * The companion is the context key, so context[ExceptionHandlerElement] finds the installed
     * handler.
     */
    companion object Key : CoroutineContext.Key<ExceptionHandlerElement>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)
}
