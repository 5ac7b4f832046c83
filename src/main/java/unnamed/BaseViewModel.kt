package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException

/**
 * Base ViewModel with common functionality for handling LiveData and callbacks.
 */
abstract class BaseViewModel : ViewModel() {
    
    // region --- Shared LiveData ---
    
    val message = LiveEvent<String>()

    /**
     * The same LiveData as [message].
     */
    val errorMessage: LiveEvent<String>
        get() = message
    
    // endregion
    
    // region --- LiveData Observation ---
    
    /**
     * Observe message LiveData with callback.
     * Earlier observers of the same owner are removed; null messages are skipped.
     */
    fun observeMessage(owner: LifecycleOwner, m: (String) -> Unit) {
        // Removing this owner's earlier observers first keeps repeated calls from stacking
        // duplicate callbacks on the same owner.
        message.removeObservers(owner)
        // The callback is attached only when no other owner is actively observing; otherwise this
        // call registers nothing.
        if (!message.hasActiveObservers()) {
            message.observe(owner) { it?.let(m) }
        }
    }
    
    // endregion
    
    // region --- Result Handling ---
    
    /**
     * Process a Result type with success and failure callbacks.
     */
    suspend fun <T> runUseCase(
        result: Result<T>,
        onSuccess: (suspend (T) -> Unit)?,
        onFailure: (suspend (Throwable) -> Unit)?,
        onFinally: (suspend () -> Unit)?
    ) {
        when (result) {
            is Result.Success<*> -> @Suppress("UNCHECKED_CAST") onSuccess?.invoke(result.value as T)
            is Result.Failure -> {
                val error = result.exception
                if (onFailure != null) {
                    onFailure(error)
                } else {
                    handleError(error)
                }
            }
        }
        // Runs after either branch, but not if onSuccess, onFailure or handleError throws.
        onFinally?.invoke()
    }
    
    /**
     * Handle error with default behavior.
     */
    fun handleError(error: Throwable) {
        // A cancelled job posts no message.
        if (error is CancellationException) {
            // Don't show message for cancellation errors
            return
        }
        // localizedMessage can be null; observeMessage skips null values.
        message.value = error.localizedMessage
    }
    
    // endregion
    
    // region --- Coroutine Helpers ---
    
    /**
     * Runs [block] and handles its result with the given callbacks.
     */
    suspend fun <T, R: Result<T>> runUseCase(
        block: suspend () -> R,
        onSuccess: (suspend (T) -> Unit)? = null,
        onFailure: (suspend (Throwable) -> Unit)? = null,
        onFinally: (suspend () -> Unit)? = null
    ) {
        // Exceptions thrown by block itself propagate; only a returned Failure reaches onFailure
        // or handleError.
        val result = block()
        runUseCase(result, onSuccess, onFailure, onFinally)
    }
    
    /**
     * The same as the runUseCase that takes a block.
     */
    suspend fun <T, R: Result<T>> runUseCaseWithCallbacks(
        block: suspend () -> R,
        onSuccess: (suspend (T) -> Unit)? = null,
        onFailure: (suspend (Throwable) -> Unit)? = null,
        onFinally: (suspend () -> Unit)? = null
    ) = runUseCase(block, onSuccess, onFailure, onFinally)

    // endregion
}
