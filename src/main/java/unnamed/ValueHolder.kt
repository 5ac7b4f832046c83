package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Holds the latest result as a [LiveEvent.Event], so each result is handled once.
 */
class ValueHolder<T> : MutableLiveData<LiveEvent.Event<T>>() {

    fun set(value: T) {
        this.value = LiveEvent.Event(value)
    }
}
