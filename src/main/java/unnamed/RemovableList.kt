package unnamed

import java.util.AbstractList

abstract class RemovableList<E> : AbstractList<E>(), MutableListMarker {

    /**
     * Subclasses supply count() and removeItemAt() rather than size and removeAt.
     */
    final override val size: Int get() = count()

    final override fun removeAt(index: Int): E = removeItemAt(index)

    /**
     * Returns the number of elements in this collection.
     *
     * @return The number of elements in this collection.
     */
    abstract fun count(): Int;

    /**
     * Removes the element at [index] and returns it.
     */
    abstract fun removeItemAt(index: Int): E
}
