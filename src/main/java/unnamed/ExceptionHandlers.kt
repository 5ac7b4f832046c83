/*
 * Reports an uncaught coroutine exception to each handler found through ServiceLoader, then to the
 * thread's uncaught-exception handler with the context attached as suppressed.
 */
package unnamed

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext

internal object ExceptionHandlers {

	val exceptionHandlers: List<ExceptionHandlerElement> = ServiceLoader.load(
		ExceptionHandlerElement::class.java,
		ExceptionHandlerElement::class.java.classLoader
	).toList()

	fun handleUncaught(context: CoroutineContext, exception: Throwable) {
		for (handler in exceptionHandlers) {
			try {
				handler.handleException(context, exception)
			} catch (t: Throwable) {
				val currentThread = Thread.currentThread()
				currentThread.uncaughtExceptionHandler.uncaughtException(
					currentThread,
					exception.mergeExceptions(t)
				)
			}
		}
		val thread = Thread.currentThread()
		runCatching { exception.addSuppressed(DiagnosticContextException(context)) }
		thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
	}
}
