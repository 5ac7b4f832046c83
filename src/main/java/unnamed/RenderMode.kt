package unnamed

/**
 * How a colouring picture is drawn: one sketch image, or layers from a zip.
 */
enum class RenderMode {
    PURE,
    LAYER
}
