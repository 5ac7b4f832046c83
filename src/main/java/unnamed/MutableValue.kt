/*
 * Extends a read-only value with a writable value and an atomic compare-and-set update.
 */
package unnamed

interface MutableValue<T> : ReadOnlyValue<T>, ItemPredicate2<T> {
    fun compareAndSet(expect: T, update: T): Boolean

    override var value: T
}
