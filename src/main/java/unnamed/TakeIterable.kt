/*
 * Lazily skips a fixed number of leading elements, and folds a later drop or take into a single
 * wrapper over the source when the summed count fits in an Int.
 */
package unnamed

/**
 * Skips the first [count] elements of [source].
 */
internal class TakeIterable<T>(
    private val source: Sequence<T>,
    private val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // For example, skipping 3 and then dropping 2 yields one wrapper that skips 5 of the
        // source.
        val total = count + n
        // A negative sum means the counts overflowed, so wrap instead of combining them
        return if (total < 0) TakeIterable(this, n) else TakeIterable(source, total)
    }

    override fun take(n: Int): Sequence<T> {
        val total = count + n
        // Skip 3 then take 2 becomes CoreSequence(source, 3, 5); on overflow, this sequence is
        // wrapped in TakeSequence.
        return if (total < 0) TakeSequence(this, n) else CoreSequence(source, count, total)
    }

    override fun iterator() = object : Iterator<T> {
        // Each iterator keeps its own counter, so separate iterations do not share progress.
        private var left = count
        private val iterator = source.iterator()

        // Skipping waits for the first hasNext or next and stops early when the source runs out,
        // so a short source yields nothing.
        private fun skip() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
