package unnamed

/**
 * Represents a value with its index in a collection.
 *
 * @param index the index of the value in the collection.
 * @param value the value itself.
 */
public data class IndexedValue<out T>(val index: Int, val value: T)
