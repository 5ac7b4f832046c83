package unnamed

/**
 * Interface which allows the implementation of predicates to filter Lists.
 *
 * @param T the type of the elements
 */
interface ItemPredicate<T> : FilterPredicate<T> {
    /**
     * returns true if item matches filter criteria.
     *
     * @param item the items to be tested
     * @return true or false, but never null
     */
    fun matches(item: T): Boolean
}
