package unnamed

/**
 * How a colouring project is drawn: one picture (PURE) or colour layers (LAYER).
 */
enum class RenderMode {
    PURE,
    LAYER,
}
