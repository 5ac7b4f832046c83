package unnamed

/**
 * A range of values of type `T`.
 */
interface ComparableRange<T : Comparable<T>> : ClosedRange<T> {
    /**
     * Compares two values of the range's type.
     */
    fun isOrdered(first: T, second: T): Boolean

    /**
     * Redeclared abstract, so every implementation must define its own emptiness rule.
     */
    override fun isEmpty(): Boolean
}
