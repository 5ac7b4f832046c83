/*
 * Lazily splits a character sequence into the index ranges between delimiter matches; the finder
 * returns a match's start and length from a search position, or null when none remains. The
 * iterator computes one range ahead and holds it until next hands it out.
 */
package unnamed

private class DelimitedRangeSequence(
	private val input: CharSequence,
	private val startIndex: Int,
	private val limit: Int,
	private val finder: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {

	override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
		private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
		private var nextItem: IntRange? = null
		private var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
		private var nextSearchIndex: Int = currentStartIndex

		private var counter: Int = 0

		private fun computeNext() {
			if (nextSearchIndex < 0) {
				nextState = 0
				nextItem = null
			} else {
				// With limit 2 on "a,b" and a comma finder, the first call yields 0..0; the second
				// hits the limit and yields the tail 2..2 without searching.
				if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
					nextItem = currentStartIndex..input.lastIndex
					nextSearchIndex = -1
				} else {
					val match = finder(input, nextSearchIndex)
					if (match == null) {
						nextItem = currentStartIndex..input.lastIndex
						nextSearchIndex = -1
					} else {
						val (index, length) = match
						nextItem = currentStartIndex until index
						currentStartIndex = index + length
						// Stepping one past a zero-length match keeps the finder from returning
						// that same match again.
						nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
					}
				}
				nextState = 1
			}
		}

		override fun hasNext(): Boolean {
			if (nextState == -1)
				computeNext()
			return nextState == 1
		}

		override fun next(): IntRange {
			if (nextState == -1)
				computeNext()
			if (nextState == 0)
				throw NoSuchElementException()
			val result = nextItem as IntRange
			nextItem = null
			nextState = -1
			return result
		}
	}
}
