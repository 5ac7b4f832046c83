/*
 * Gives any array, even an out-projected one, an iterator through an unchecked cast.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
fun <T> arrayIterator(array: Array<out T>): Iterator<T> = ArrayIterator<T>(array as Array<T>)
