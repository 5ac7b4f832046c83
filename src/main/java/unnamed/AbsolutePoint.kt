/*
 * A mutable 2D point of floats. The arithmetic operators return new points, while set and setPoint
 * overwrite this point in place. scaledInto writes a scaled copy into a MutablePoint the caller
 * can reuse, so repeated calls need not allocate.
 */
package unnamed

data class AbsolutePoint(
    var x: Float = 0f,
    var y: Float = 0f
) {

    operator fun plus(other: AbsolutePoint) = AbsolutePoint(x + other.x, y + other.y)
    operator fun minus(other: AbsolutePoint) = AbsolutePoint(x - other.x, y - other.y)
    constructor(other: AbsolutePoint) : this(other.x, other.y)

    constructor(x: Double, y: Double) : this(x.toFloat(), y.toFloat())


    fun setPoint(other: AbsolutePoint) {
        set(other.x, other.y)
    }
    /**
     * Accepts any Number and narrows it with toFloat, so Double or Long values lose precision
     * beyond Float.
     */
    operator fun set(x: Number, y: Number) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }
    operator fun times(n: Number) = AbsolutePoint(x * n.toFloat(), y * n.toFloat())

    /**
     * @param to a point to use as storage for later calculations.
     * @return [to]
     */
    fun scaledInto(
        w: Float,
        to: MutablePoint = MutablePoint(),
    ): MutablePoint {
        to.set(x * w, y * w)
        return to
    }
}
