/*
 * Closed set of shapes: singleton objects for fixed kinds, and Polygon for any side count.
 */
package unnamed

sealed class Shape {

    object Triangle : Shape()

    object Square : Shape()

    object Pentagon : Shape()

    object Rectangle : Shape()

    object Oval : Shape()

    data class Polygon(val sides: Int) : Shape() {
        /**
         * Prints only the side count, not the Polygon name.
         */
        override fun toString(): String = "Shape(sides=$sides)"
    }

    object Star : Shape()

    object Hexagon : Shape()

    object Octagon : Shape()

}
