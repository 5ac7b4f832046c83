/*
 * Iterates an array from front to back and throws NoSuchElementException once the end is passed.
 */
package unnamed

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed next() leaves index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
