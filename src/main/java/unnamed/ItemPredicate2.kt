/*
 * ValueSource and Collector combined with a boolean test on values.
 */
package unnamed

interface ItemPredicate2<T> : ValueSource<T>, Collector<T> {

    fun test(t: T): Boolean

}
