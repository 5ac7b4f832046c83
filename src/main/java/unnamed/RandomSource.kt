/*
 * Abstract integer random source. Its companion, Default, forwards both calls to
 * PlatformSupport.defaultRandom, so RandomSource.nextInt() can be called directly.
 */
package unnamed

import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    abstract fun nextInt(until: Int): Int

    companion object Default : RandomSource(), Serializable {
        private val defaultRandom: RandomSource = PlatformSupport.defaultRandom()

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)
    }
}
