/*
 * Two vertical directions: top to bottom, or bottom to top.
 */
package unnamed

enum class FlowDirection {
    TOP_DOWN,
    BOTTOM_UP;
}
