package unnamed

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off messages: a value set once reaches one observer once; a new observer
 * does not get the last value again.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * A value that may be handled once; [peekContent] reads it without handling it.
     */
    class Event<out T>(private val content: T) {
        private var handled = false

        fun hasBeenHandled(): Boolean = handled

        fun getContentIfNotHandled(): T? {
            if (handled) return null
            handled = true
            return content
        }

        fun peekContent(): T = content
    }
}

typealias SingleLiveEvent<T> = LiveEvent<T>
