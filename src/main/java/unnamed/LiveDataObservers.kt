/*
 * Subscribes callbacks to LiveData, bound either to the receiver's own lifecycle or to a
 * fragment's view lifecycle. The NotNull variants skip null values instead of passing them on.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

inline fun <T, L : LiveData<T>> LifecycleOwner.observeValues(
    itemLiveData: L,
    noinline block: (T) -> Unit
) {
    itemLiveData.observe(this) { value ->
        block.invoke(value)
    }
}

inline fun <T, L : LiveData<T>> LifecycleOwner.observeNotNull(
    itemLiveData: L,
    noinline block: (T) -> Unit
) {
    itemLiveData.observe(this) { value ->
        value?.let(block)
    }
}

/**
 * viewLifecycleOwner throws if the fragment has no view, so call this between onCreateView and
 * onDestroyView.
 */
inline fun <T, L : LiveData<T>> Fragment.observeViewLifecycle(
    itemLiveData: L,
    noinline block: (T) -> Unit
) {
    itemLiveData.observe(viewLifecycleOwner) { value ->
        block.invoke(value)
    }
}

inline fun <T, L : LiveData<T>> Fragment.observeViewLifecycleNotNull(
    itemLiveData: L,
    noinline block: (T) -> Unit
) {
    itemLiveData.observe(viewLifecycleOwner) { value ->
        value?.let(block)
    }
}
