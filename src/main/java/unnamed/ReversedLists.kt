/*
 * Helpers for reversed list access: asReversedList wraps a list in ListWrapper, and reverseIndex
 * delegates to checkedReverseIndex.
 */
package unnamed

internal inline fun List<*>.reverseIndex(index: Int) = checkedReverseIndex(index)

internal fun <T> asReversedList(list: List<T>): List<T> = ListWrapper(list)

internal fun List<*>.checkedReverseIndex(index: Int): Int {
    // An empty list rejects every index because 0..-1 is empty; in a 5-element list, index 0 maps
    // to 4.
    if (index !in 0..lastIndex) throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
    return lastIndex - index
}
