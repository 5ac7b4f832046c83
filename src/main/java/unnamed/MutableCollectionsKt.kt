/*
 * Extension helpers that remove or bulk-add elements in mutable lists and collections. Removal by
 * predicate walks an iterator, or, for random-access lists, moves the kept elements forward and
 * trims the tail.
 */
package unnamed

import java.util.RandomAccess

public fun <T> MutableList<T>.removeFirst(): T {
    if (isEmpty())
        throw NoSuchElementException("List is empty.")
    else
        return removeAt(0)
}

public fun <T> MutableList<T>.removeLast(): T {
    if (isEmpty())
        throw NoSuchElementException("List is empty.")
    else
        return removeAt(lastIndex)
}

public fun <T> MutableList<T>.removeLastOrNull(): T? {
    return if (isEmpty()) null else removeAt(lastIndex)
}

public fun <T> MutableCollection<in T>.retainAllFrom(iterable: Iterable<T>): Boolean {
    val other = iterable.convertToSetForSetOperationWith(this)
    return this.retainAll(other)
}

public fun <T> MutableCollection<in T>.addAllFrom(iterable: Iterable<T>): Boolean {
    // Collections go straight to addAll. Other iterables are added one by one, and the result is
    // true if any add changed this collection.
    if (iterable is Collection<T>) return this.addAll(iterable)
    var result = false
    for (item in iterable)
        if (this.add(item)) result = true
    return result
}

public fun <T> MutableCollection<in T>.addAllArray(
    vararg elements: T
): Boolean = this.addAll(elements.asList())

public inline fun <T> MutableIterable<T>.removeAllMatching(
    predicate: (T) -> Boolean,
    isReverse: Boolean
): Boolean {
    var result = false
    val it = iterator()
    while (it.hasNext()) {
        // An element is removed when the predicate's result equals isReverse, so true removes
        // matches and false keeps only matches.
        if (predicate(it.next()) == isReverse) {
            it.remove()
            result = true
        }
    }
    return result
}

public inline fun <T> MutableList<T>.removeAllMatchingList(
    predicate: (T) -> Boolean,
    isReverse: Boolean
): Boolean {
    if (this !is RandomAccess) return removeAllMatching(predicate, isReverse)
    // Kept elements shift left to writeIndex. For example, removing evens from [1,2,3,4] leaves
    // [1,3,3,4] with writeIndex 2; then indices 3 and 2 are removed, giving [1,3].
    var writeIndex = 0
    for (readIndex in 0..lastIndex) {
        val element = get(readIndex)
        if (predicate(element) != isReverse) {
            if (writeIndex != readIndex)
                set(writeIndex, element)
            writeIndex++
        }
    }
    if (writeIndex < size) {
        // Removing from the end backwards means no removeAt has to shift a remaining tail.
        for (removeIndex in lastIndex downTo writeIndex)
            removeAt(removeIndex)
        return true
    }
    return false
}

public inline fun <T> MutableIterable<T>.removeAllWhere(predicate: (T) -> Boolean): Boolean =
    removeAllMatching(predicate, true)

public inline fun <T> MutableList<T>.removeAllWhereList(predicate: (T) -> Boolean): Boolean =
    removeAllMatchingList(predicate, true)
