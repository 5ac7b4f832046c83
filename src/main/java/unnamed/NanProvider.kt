/*
 * Exposes Float.NaN through a property getter on a singleton object.
 */
package unnamed

object NanProvider {
    val NaN: Float
        get() = Float.NaN
}
