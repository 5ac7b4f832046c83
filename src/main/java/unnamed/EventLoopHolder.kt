/*
 * Keeps one dispatcher per thread: requireEventLoop stores the result of currentThreadDispatcher
 * on first use, while getEventLoop only reads and may return null.
 */
package unnamed

object EventLoopHolder {

	private val eventLoopLocal = ThreadLocal<CoroutineDispatcher2?>()

	fun getEventLoop(): CoroutineDispatcher2? = eventLoopLocal.get()

	fun requireEventLoop(): CoroutineDispatcher2 {
		return eventLoopLocal.get() ?: currentThreadDispatcher().also(::setEventLoop)
	}

	fun clearEventLoop() {
		eventLoopLocal.set(null)
	}

	fun setEventLoop(dispatcher: CoroutineDispatcher2) {
		eventLoopLocal.set(dispatcher)
	}
}
