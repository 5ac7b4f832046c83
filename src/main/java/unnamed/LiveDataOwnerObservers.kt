package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Bound to [owner]'s lifecycle; null values are skipped.
 */
fun <T> observeNotNull(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) {
    owner.observeNotNull(data, block)
}
