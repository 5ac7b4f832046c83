/*
 * Limits a sequence to its first count elements and folds later drop or take calls into one new
 * sequence rather than nesting wrappers.
 */
package unnamed

import java.util.NoSuchElementException

class TakeSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // With count 5, drop(5) or drop(9) is empty, while drop(2) hands both bounds to
        // SubSequence.
        return if (n >= count) emptySequence() else SubSequence(sequence, n, count)
    }

    override fun take(n: Int): Sequence<T> {
        // take(7) on count 5 returns this, while take(3) rewraps the source with count 3.
        return if (n >= count) this else TakeSequence(sequence, n)
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var left = count
            val iterator = sequence.iterator()

            override fun hasNext(): Boolean {
                return left > 0 && iterator.hasNext()
            }

            override fun next(): T {
                if (left == 0)
                    throw NoSuchElementException()
                left--
                return iterator.next()
            }
        }
    }
}
