package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off results: a value set or sent reaches the observers once, and an observer
 * added later does not get it again.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sends [value] to the observers; called on the main thread.
     */
    fun send(value: T) {
        setValue(value)
    }

    /**
     * A value kept in a LiveData that is handled once, however often it is observed again.
     */
    class Event<T>(private val content: T) {

        private var handled = false

        /**
         * Marks the event handled and tells whether it was handled before.
         */
        fun hasBeenHandled(): Boolean {
            val wasHandled = handled
            handled = true
            return wasHandled
        }

        fun peekContent(): T = content
    }
}
