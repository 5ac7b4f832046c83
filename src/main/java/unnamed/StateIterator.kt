/*
 * A base Iterator whose subclass supplies values in computeNext by calling setNextValue or
 * setDone. hasNext runs computeNext lazily and caches a ready value until next takes it.
 */
package unnamed

import java.util.NoSuchElementException

abstract class StateIterator<T> : Iterator<T> {

    private var state: State = State.NotReady
    private var nextValue: T? = null

    fun setDone() {
        state = State.Done
    }

    fun setNextValue(value: T) {
        nextValue = value
        state = State.Ready
    }

    abstract fun computeNext()

    fun tryToComputeNext(): Boolean {
        // Failed is set first, so a computeNext that calls neither setter, or throws, leaves the
        // state Failed. The next hasNext then fails its require with IllegalArgumentException.
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryToComputeNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resets the state so the next hasNext computes a fresh value.
        state = State.NotReady
        return nextValue as T
    }
}
