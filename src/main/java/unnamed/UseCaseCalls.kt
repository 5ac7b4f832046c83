package unnamed

/**
 * Runs the use case without parameters on its own coroutine context, as [UseCase.invoke] does.
 */
suspend fun <P, T> UseCase<P, T>.execute(): T = invoke()

typealias UseCaseContext = kotlin.coroutines.CoroutineContext
