/*
 * Contract for a picture editing surface that takes a background, exposes the result to save and
 * keeps undo/redo history.
 */
package unnamed

interface PictureEditor {
    var paintMode: ToolMode

    fun setPictureBitmap(background: Background)

    val pictureBitmapToSave: Background?

    var colorfulInterface: ColorProvider?

    var onFillDownListener: OnFillDownListener?

    fun undo()

    fun redo()

    val canUndo: Boolean

    val canRedo: Boolean
}
