/*
 * Hands out a new id on each call, counting down from -3, and ignores the item passed in.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

class NegativeIdGenerator<T : Identifiable> : IdentifiableRepository<T>() {

    private val counter = AtomicLong(-2)

    override fun getStableId(identifiable: T): Long {
        return counter.decrementAndGet()
    }
}
