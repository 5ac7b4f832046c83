package unnamed

/**
 * What a stroke does to the canvas: paint with its colour, or erase what is under it.
 */
enum class DrawMode {
    DRAW,
    ERASER
}
