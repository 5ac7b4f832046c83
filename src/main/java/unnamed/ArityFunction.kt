/*
 * A function type that also reports its arity as an integer property.
 */
package unnamed

interface ArityFunction<R> : Function<R> {
    val arity: Int
}
