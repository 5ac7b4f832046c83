package unnamed

/**
 * With `out T`, an array of a subtype can be iterated as T.
 */
fun <T> arrayIterator(array: Array<out T>): Iterator<T> = ArrayIterator<T>(array)
