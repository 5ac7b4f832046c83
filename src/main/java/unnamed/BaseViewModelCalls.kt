package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Runs [block] and hands its result to the callbacks, as [BaseViewModel.runUseCase] does.
 */
suspend fun <T, R : Result<T>> BaseViewModel.runUseCaseWithCallbacks(
    block: suspend () -> R,
    onSuccess: (suspend (T) -> Unit)? = null,
    onFailure: (suspend (Throwable) -> Unit)? = null,
    onFinally: (suspend () -> Unit)? = null
) = runUseCase(block, onSuccess, onFailure, onFinally)

/**
 * Shows each message of this view model to [owner], as [BaseViewModel.observeMessage] does.
 */
fun BaseViewModel.observeMessages(owner: LifecycleOwner, m: (String) -> Unit) = observeMessage(owner, m)
