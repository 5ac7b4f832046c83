/*
 * Walks ints from first by step, stopping once it has returned a value equal to last.
 */
package unnamed

internal class IntRangeIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {

    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // For first 1, last 5, step 2 it yields 1, 3, 5. For an empty range, next is last and
        // hasMore is false, so nextInt throws.
        if (value == last) {
            if (!hasMore) throw kotlin.NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
