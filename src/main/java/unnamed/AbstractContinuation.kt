/*
 * Bridges a suspended computation to a job: resumeWith feeds the continuation's result into the
 * job's completion, and the final state is routed to onCancelledWithError or onResultValue for
 * subclasses to override. The context is the parent context with this object added, so this object
 * is what coroutineContext[Job] returns to code running inside it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal abstract class AbstractContinuation<in T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : BaseJob(active), Continuation<T>, CoroutineScope {
    init {
        // Runs during construction, so the parent link is set up before any start through
        // invokeInScope.
        if (initParentJob) initParentJob(parentContext[Job])
    }

    override val coroutineContext: CoroutineContext get() = context

    final override val context: CoroutineContext = parentContext + this

    final override fun handleJobException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    override fun nameString(): String =
        context.coroutineName?.let { name -> "\"$name\":${super.nameString()}" }
            ?: super.nameString()

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        if (state === COMPLETION_PENDING) return
        resumeValue(state)
    }

    final override fun onCompletionInternal(state: Any?) {
        if (state is FailedState)
            onCancelledWithError(state.cause, state.handled)
        else
            onResultValue(state as T)
    }

    open fun onResultValue(value: T) {}

    open fun onCancelledWithError(cause: Throwable, handled: Boolean) {}

    open fun resumeValue(value: Any?) {
        afterResume(value)
    }

    fun <R> invokeInScope(scope: StartMode, r: R, block: suspend R.() -> T) {
        scope.start(block, r, this)
    }

    override val isActive: Boolean get() = super.isActive

    override fun cancellationExceptionMessage(): String = simpleNameOf(this) + " was cancelled"
}
