package unnamed

/**
 * How a picture is coloured: PURE fills areas of one bitmap, LAYER tints one bitmap per area.
 */
enum class RenderMode {
    PURE,
    LAYER
}
