/*
 * Observes one-shot values and calls the callback with the result of take() only when that result
 * is non-null.
 */
package unnamed

import androidx.lifecycle.Observer

class EventObserver<T>(private val callback: (T) -> Unit) : Observer<OneShotValue<out T>> {
    override fun onChanged(value: OneShotValue<out T>) {
        value?.take()?.let(callback)
    }
}
