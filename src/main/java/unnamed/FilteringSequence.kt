package unnamed

import java.util.NoSuchElementException

/**
 * Lazily yields the source items whose predicate result equals sendWhen. With true it keeps
 * matches, and with false it keeps the rest. Each iterator reads ahead by one item: hasNext and
 * next both run calcNext when nothing is buffered, so repeated hasNext calls do not skip items.
 */
class FilteringSequence<T>(
    private val source: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {

            val iterator: Iterator<T> = source.iterator()
            /**
             * -1 means not yet computed, 0 means the source is exhausted, and 1 means nextItem
             * holds a match.
             */
            var nextState: Int = -1
            var nextItem: T? = null

            fun calcNext(): Unit {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item) == sendWhen) {
                        nextItem = item
                        nextState = 1
                        return
                    }
                }
                // Reached only when the source runs out, so later hasNext calls return false
                // without reading again.
                nextState = 0
            }

            override fun next(): T {
                if (nextState == -1) calcNext()
                if (nextState == 0) throw NoSuchElementException()
                val result = nextItem
                nextItem = null
                // Resets so the following call reads ahead afresh.
                nextState = -1
                @Suppress("UNCHECKED_CAST")
                return result as T
            }

            override fun hasNext(): Boolean {
                if (nextState == -1) calcNext()
                return nextState == 1
            }
        }
    }
}
