package unnamed

interface PictureEditor {
    var paintMode: ToolMode

    fun setPictureBitmap(background: Background)

    fun getPictureBitmapToSave(): Background?

    fun setColorfulInterface(colorProvider: ColorProvider)

    fun setOnFillDownListener(onFillDownListener: OnFillDownListener)

    /**
     * Callers can check canUndo and canRedo before calling undo and redo.
     */
    fun undo()

    fun redo()

    val canUndo: Boolean

    val canRedo: Boolean
}
