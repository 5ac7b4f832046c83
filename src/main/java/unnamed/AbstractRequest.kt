/*
 * Subclasses must implement cancellation, the result, sink setting and symbol creation; onFinished
 * does nothing unless overridden.
 */
package unnamed

abstract class AbstractRequest : RequestBase() {
  abstract fun cancel()

  abstract fun result(): Any

  abstract fun setResultSink(resultSink: ResultSink<*>?)

  abstract fun createSymbol(listener: RequestBase.Listener): Symbol

  open fun onFinished() {}
}
