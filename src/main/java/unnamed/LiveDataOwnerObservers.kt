package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Bound to [owner]'s lifecycle; null values are skipped.
 */
fun <T : Any> observeNotNull(owner: LifecycleOwner, data: LiveData<out T?>, block: (T) -> Unit) {
    data.observe(owner) { value -> value?.let(block) }
}
