package unnamed

import kotlinx.coroutines.CancellableContinuation

/**
 * Queued element that is handed to [action] when it is not delivered.
 */
class DelayedAction<E>(
    value: E,
    cont: CancellableContinuation<Unit>,
    private val action: (E) -> Unit
) : EventBase<E>(value, cont) {
    /**
     * Passes the element to the action.
     */
    override fun onUndelivered() {
        ActionRunner.runAction(action, element, cont.context)
    }

    override fun remove(): Boolean {
        // The action runs only when super.remove succeeded, so a failed removal never hands the
        // element over.
        if (!super.remove()) return false
        onUndelivered()
        return true
    }
}
