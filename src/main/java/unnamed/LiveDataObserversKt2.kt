/*
 * Delivers each LiveEvent payload at most once. The owner's existing observers on the data are
 * removed before a new one is added, and the action runs only for non-null content that has not
 * yet been handled.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

// Observe data that can be handled once
fun <T> observeSingleEvent(
    owner: LifecycleOwner,
    data: LiveData<LiveEvent.Event<T>>,
    action: (T) -> Unit
) {
    data.hasActiveObservers()
    data.removeObservers(owner)
    data.observe(owner) {
        it?.getContentIfNotHandled()?.let(action)
    }
}

fun <T> Fragment.observeInViewLifecycle(
    data: LiveData<LiveEvent.Event<T>>,
    action: (T) -> Unit
) {
    // Observation is bound to the fragment's view lifecycle, not to the fragment's own.
    observeSingleEvent(viewLifecycleOwner, data, action)
}
