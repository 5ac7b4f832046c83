/*
 * Enumerates the tool modes; only BUCKET and ERASER exist.
 */
package unnamed

enum class ToolMode {
    BUCKET,
    ERASER;
}
