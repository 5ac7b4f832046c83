/*
 * A drawing surface that turns single finger touches into Stroke entries kept in a DrawingHistory,
 * and repaints by replaying that history. onTouch calls startStroke on down, continueStroke on
 * move and endStroke on up. The current draw mode, tool, color, style and width are read only when
 * a stroke starts. Undo, redo, clear and commitColor change the history and invalidate. onDraw
 * replays entries up to history.index and reports the resulting background color to the Listener
 * after every draw.
 */
package com.mellarel.painterspace.app.draw.draw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import unnamed.BackgroundColorItem
import unnamed.CanvasDrawer
import unnamed.DrawMode
import unnamed.DrawingHistory
import unnamed.Shape
import unnamed.Stroke

class DrawView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatImageView(
    context, attrs
), View.OnTouchListener {

    private val history = DrawingHistory()

    var listener: Listener? = null

    /**
     * It is -1 before the first startStroke, 0 right after one, and 2 once continueStroke has
     * extended the path.
     */
    private var touchState = -1

    var canDraw = true

    
    var drawMode: DrawMode = DrawMode.DRAW

    var drawTool: Shape = Shape.Triangle

    @ColorInt
    var drawColor = Color.BLACK

    var drawStyle = Paint.Style.STROKE

    /**
     * Until a width is set, a width of 0 makes Paint draw hairline strokes.
     */
    @Px
    var drawWidth = 0f

    val canRedo: Boolean
        get() = history.canRedo()

    val canUndo: Boolean
        get() = history.canUndo()

    /**
     * Recomputed on every onDraw from the last replayed BackgroundColorItem.
     */
    @ColorInt
    var currentBackgroundColor = Color.TRANSPARENT
        private set

    init {
        setOnTouchListener(this)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    fun redo() {
        if (canRedo) {
            history.redo()
            invalidate()
        }
    }

    fun undo() {
        if (canUndo) {
            history.undo()
            invalidate()
        }
    }

    fun commitColor(
        @ColorInt color: Int
    ) {
        // The color change is stored as a history item, so undo and redo step over it just as they
        // do for strokes.
        history.append(BackgroundColorItem(color))
        invalidate()
        listener?.onDrawChanged()
    }


    // region 画布绘制
    @UiThread
    fun startStroke(
        currentX: Float, currentY: Float
    ): Int {
        touchState = 0
        val stroke = Stroke(
            defaultBrush,
            Paint().apply {
                // 以下是默认绘制配置，如有需要可开放相关API进行修改
                color = drawColor
                strokeWidth = drawWidth
                style = drawStyle
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                isDither = true
            },
            initialX = currentX,
            initialY = currentY,
            startX = currentX,
            startY = currentY,
            drawMode = drawMode,
            drawTool = drawTool
        )
        // The result is passed back to onTouch, which invalidates only when it is 0 or greater.
        return history.appendPath(stroke, currentX, currentY)
    }

    @UiThread
    fun continueStroke(
        currentX: Float, currentY: Float
    ): Int {
        // While touchState is still -1, nothing is extended and 0 is returned.
        var result = 0
        when (touchState) {
            0, 2 -> {
                touchState = 2
                result = history.extendLastPath(currentX, currentY)
            }
        }
        return result
    }

    @UiThread
    fun endStroke(
        currentX: Float, currentY: Float
    ): Int {
        // The finally block notifies the listener even if extendLastPath throws.
        return try {
            history.extendLastPath(currentX, currentY)
        } finally {
            listener?.onDrawChanged()
        }
    }
    // endregion

    // 清空画布，包括所有操作、内容
    fun clear() {
        history.clear()
        invalidate()
        listener?.onDrawChanged()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }

        var drawable: CanvasDrawer
        var i = 0
        // index points at the last applied item, so adding 1 gives the count to replay. For
        // example, index 2 replays items 0, 1 and 2 and skips any undone items after them.
        val index = history.index + 1
        // Falls back to white when no BackgroundColorItem is replayed, although the field starts
        // as transparent before the first draw.
        var backgroundColor = Color.WHITE
        while (history.items.size > 0 && i < index) {
            drawable = history.items[i]
            when (drawable) {
                is Stroke -> {
                    drawable.draw(canvas)
                }
                is BackgroundColorItem -> {
                    backgroundColor = drawable.color
                }
                else -> {
                }
            }
            i += 1
        }
        currentBackgroundColor = backgroundColor
        // Fires on every draw, not only when the color changes.
        listener?.onColorChanged(currentBackgroundColor)
    }

    override fun onTouch(
        v: View?, event: MotionEvent?
    ): Boolean {
        if (v == null || event == null) {
            return false
        }
        if (!canDraw) {
            return false
        }

        // A second finger discards the stroke in progress with trimLast and hands the event to the
        // view's default touch handling.
        if (event.pointerCount > 1) {
            if (drawing) {
                history.trimLast()
                invalidate()
            }
            drawing = false
            return super.onTouchEvent(event)
        }

        val touchX = event.x
        val touchY = event.y
        val drawn = when (event.actionMasked) {
            // 手指按下
            MotionEvent.ACTION_DOWN -> {
                drawing = true
                startStroke(touchX, touchY)
            }
            // 移动
            MotionEvent.ACTION_MOVE -> {
                if (drawing) {
                    continueStroke(touchX, touchY)
                } else {
                    return super.onTouchEvent(event)
                }
            }
            // 手指抬起
            MotionEvent.ACTION_UP -> {
                if (drawing) {
                    drawing = false
                    endStroke(touchX, touchY)
                } else {
                    return super.onTouchEvent(event)
                }
            }
            else -> return false
        }
        if (drawn >= 0 && history.items.size > 0) {
            invalidate()
        }
        return true
    }

    /**
     * True between a down event and the matching up event, or until a second finger cancels the
     * stroke.
     */
    private var drawing = false
        get() = field

    /**
     * One brush instance is shared by every Stroke that startStroke creates.
     */
    private val defaultBrush = Stroke.Brush()

    interface Listener {
        fun onDrawChanged()
        fun onColorChanged(
            @ColorInt color: Int
        )
    }
}
