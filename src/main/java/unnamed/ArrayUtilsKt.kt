/*
 * Creates a new array with the reference array's component type using reflection, and throws when
 * an end index is past a size.
 */
package unnamed

fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T> {
    // Using the reference array's runtime component type gives the result the same element class,
    // so the unchecked cast below holds.
    val arrayInstance: Any = java.lang.reflect.Array.newInstance(reference.javaClass.getComponentType(), size)
    @Suppress("UNCHECKED_CAST")
    return arrayInstance as Array<T>
}

internal fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
    }
}
