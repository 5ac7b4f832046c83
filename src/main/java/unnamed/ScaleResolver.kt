/*
 * Resolves a Float scale for a SizeSpec; DEFAULT is a shared ScaleFactorCalculator.
 */
package unnamed

interface ScaleResolver {

    fun resolve(size: SizeSpec, useOriginalSize: Boolean): Float

    companion object {
        @JvmField
        val DEFAULT: ScaleResolver = ScaleFactorCalculator()
    }

}
