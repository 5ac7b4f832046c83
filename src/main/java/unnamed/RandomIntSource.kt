/*
 * Subclasses supply a java.util.Random that both nextInt forms delegate to; the bounded form
 * throws for bounds of zero or below.
 */
package unnamed

import java.util.Random

abstract class RandomIntSource: RandomSource() {
    abstract fun random(): Random
    override fun nextInt(): Int {
        return random().nextInt()
    }

    fun nextIntBounded(n: Int): Int {
        return random().nextInt(n)
    }

    override fun nextInt(until: Int): Int {
        return nextIntBounded(until)
    }
}
