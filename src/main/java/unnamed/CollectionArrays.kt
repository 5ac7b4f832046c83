/*
 * Copies a collection into an array by walking its iterator rather than trusting size, so a
 * collection that grows or shrinks during the walk still yields exactly the elements seen. The
 * first method returns a new Object array; the second fills the caller's array when it is large
 * enough, else a new array of its component type.
 */
package unnamed

object CollectionArrays {
    /**
     * Shared zero-length result for every empty input, so callers must not expect a new instance.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size

        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var i = 0

                while (true) {
                    result[i] = iterator.next()
                    i++
                    if (i >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Collection size increased during iteration
                        var newSize = (3 * i + 1).ushr(1)

                        // Handle potential integer overflow
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                            newSize = Int.MAX_VALUE - 2
                        }

                        // With the step above, i = 4 grows the copy to (3*4+1) ushr 1 = 6 slots;
                        // if the iterator then runs dry, the copy is trimmed back to i.
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // Trim to actual size
                        return result.copyOf(i)
                    }
                }
            }
        }

        // Reached when size is 0 or the iterator is empty despite a nonzero size.
        return EMPTY_ARRAY
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> toArray(collection: Collection<*>, array: Array<T>): Array<T> {
        val size = collection.size
        var i = 0

        if (size == 0) {
            // Empty collection: mark the end of the given array
            if (array.size > 0) {
                array[0] = null as T
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                // A large enough caller array is filled in place; otherwise reflection creates one
                // of the same runtime component type, so the result keeps the caller's element
                // type.
                var result = if (size <= array.size) {
                    array
                } else {
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
                }

                while (true) {
                    result[i] = iterator.next() as T
                    i++
                    if (i >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Collection size increased during iteration
                        var newSize = (3 * i + 1).ushr(1)

                        // Handle potential integer overflow
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                            newSize = Int.MAX_VALUE - 2
                        }

                        result = result.copyOf(newSize) as Array<T>
                    } else if (!iterator.hasNext()) {
                        // If the caller's array has room left, the slot after the last element is
                        // nulled to mark the end; a new result is trimmed instead.
                        if (result === array) {
                            array[i] = null as T
                            return array
                        }
                        // Trim to actual size
                        return result.copyOf(i) as Array<T>
                    }
                }
            }
            // Nonzero size but an empty iterator is handled like the empty case.
            if (array.size > 0) {
                array[0] = null as T
            }
        }
        return array
    }
}
