/*
 * Shows an editable solid-colour picture and fills the tapped region with the colour from
 * colorfulInterface, or with white in eraser mode. setPictureBitmap must run first, because it
 * sets the lateinit bitmap and history that the other members read. onTouch treats a lift within
 * touchSlop of the press as a tap. fillColorToSameArea then flood-fills the shared bitmap off the
 * main thread, and the filling flag blocks new fills, undo and redo until it finishes. Each
 * finished fill is pushed as a copy into BitmapHistory, and undo and redo swap in mutable copies
 * of the stored snapshots.
 */
package com.mellarel.painterspace.app.picture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import unnamed.Background
import unnamed.ColorProvider
import unnamed.ColorUtils2
import unnamed.FloodFiller
import unnamed.OnFillDownListener
import unnamed.PictureEditor
import unnamed.Toast2
import unnamed.ToolMode

class ColorfulSolidImageView(context: Context, attr: AttributeSet?) :
    AppCompatImageView(context, attr), PictureEditor, CoroutineScope by MainScope(),
    View.OnTouchListener {

    /**
     * True when the picture has a sketch layer. It makes the black-pixel check exact, is passed to
     * FloodFiller, and makes pictureBitmapToSave composite the sketch.
     */
    private var hasMask = false

    private lateinit var picture: Background.Solid

    init {
        setOnTouchListener(this)
    }

    /**
     * Distance in pixels within which a press and a lift still count as a tap rather than a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override var paintMode = ToolMode.BUCKET

    override var colorfulInterface: ColorProvider? = null

    override var onFillDownListener: OnFillDownListener? = null

    override fun setPictureBitmap(background: Background) {
        // Throws IllegalArgumentException unless given a Solid background whose bitmap is mutable,
        // since fills write into that bitmap in place. The history starts with a snapshot of it
        // and keeps up to 10 undo steps.
        require(background is Background.Solid)
        picture = background
        hasMask = background.sketch != null
        bitmap = background.bitmap
        require(bitmap.isMutable)
        setImageBitmap(bitmap)
        history = BitmapHistory(bitmap, 10)
    }

    private var downX = 0
    private var downY = 0

    private lateinit var bitmap: Bitmap
    private lateinit var history: BitmapHistory

    override fun undo() {
        if (!filling && history.canUndo) {
            // The history returns a fresh mutable copy, so later fills never alter the stored
            // snapshot.
            bitmap = history.undo()
            setImageBitmap(bitmap)
        }
    }

    override fun redo() {
        if (!filling && history.canRedo) {
            bitmap = history.redo()
            setImageBitmap(bitmap)
        }
    }

    override val canRedo: Boolean get() {
        return history.canRedo
    }

    override val canUndo: Boolean get() {
        return history.canUndo
    }

    override val pictureBitmapToSave: Background get() {
        val sketch = picture.sketch
        return if (hasMask && sketch != null) {
            // With a sketch, draws white, then the painted bitmap, then the sketch on top into a
            // new ARGB_8888 bitmap, so the saved picture shows the line art over the fills.
            val staticBg =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(staticBg)
            val paint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            canvas.drawBitmap(sketch, 0f, 0f, paint)
            Background.Solid(staticBg)
        } else {
            // Without a sketch, the live bitmap itself is wrapped rather than a composite.
            Background.Solid(bitmap)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the MainScope that the fill coroutines run in when the view leaves the window.
        cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下的坐标
                downX = x
                downY = y
            }

            MotionEvent.ACTION_UP -> {
                // 判断抬起的坐标与按下的坐标是否在可接受的范围内
                if (abs(x - downX) <= touchSlop && abs(y - downY) <= touchSlop) {
                    when (paintMode) {
                        ToolMode.BUCKET -> {
                            // With no colour provider, the lift is reported as unhandled by
                            // returning false, and nothing is filled.
                            fillColorToSameArea(
                                x,
                                y,
                                colorfulInterface?.getColor() ?: return false
                            )
                        }

                        ToolMode.ERASER -> {
                            fillColorToSameArea(x, y, Color.WHITE)
                        }
                    }
                }
            }
        }
        // Consuming the press is what lets this listener receive the matching lift.
        return true
    }

    /**
     * Set and cleared on the main thread around each fill. It stops overlapping fills and stops
     * undo or redo from swapping the bitmap mid-fill.
     */
    private var filling = false

    // 颜色容差
    var tolerance = 30

    /**
     * 填充与指定点颜色相同的区域
     */
    fun fillColorToSameArea(x: Int, y: Int, color: Int) {
        if (filling) {
            Toast2.makeText(
                context,
                R.string.filling_in_progress,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Captures the current bitmap so that the background fill, the redraw and the history push
        // all use the same object.
        val bitmap = bitmap
        // 确保点击的位置在bitmap范围内
        if (x < 0 || x >= bitmap.width || y < 0 || y >= bitmap.height) {
            return
        }

        // 获取点击的位置的颜色
        val targetColor = bitmap.getPixel(x, y)

        // Taps on black are ignored. With a sketch mask only exact black counts; otherwise any
        // colour that ColorUtils2.isColorSimilar places within 15 of black counts.
        if (if (hasMask) {
                targetColor == Color.BLACK
            } else {
                ColorUtils2.isColorSimilar(targetColor, Color.BLACK, 15)
            }
        ) {
            return
        }

        launch {
            filling = true
            // The fill mutates the bitmap on a background thread, and the view is refreshed only
            // afterwards on the main thread.
            withContext(Dispatchers.Default) {
                try {
                    floodFill(bitmap, targetColor, color, this@ColorfulSolidImageView, x, y)
                } catch (e: OutOfMemoryError) {
                    // 清除历史记录
                    withContext(Dispatchers.Main) {
                        // The history is reset on the main thread to free all but one stored
                        // snapshot, then the fill is retried once. A second OutOfMemoryError
                        // propagates.
                        this@ColorfulSolidImageView.history.reset()
                    }
                    floodFill(
                        bitmap,
                        targetColor,
                        color,
                        this@ColorfulSolidImageView,
                        x,
                        y
                    )
                }
            }
            filling = false
            setImageBitmap(bitmap)
            // The history stores its own immutable copy, so the next fill on this bitmap does not
            // change it.
            this@ColorfulSolidImageView.history.push(bitmap)
            onFillDownListener?.onFillDown(color)
        }
    }

    /**
     * 按视图的遮罩模式和容差从指定点开始泛洪填充
     */
    private fun floodFill(
        bitmap: Bitmap,
        targetColor: Int,
        color: Int,
        view: ColorfulSolidImageView,
        x: Int,
        y: Int
    ) {
        val filler = FloodFiller(bitmap, targetColor, color, view.hasMask)
        filler.setTolerance(view.tolerance)
        filler.fill(x, y)
    }

    /**
     * 限制历史记录数量
     */
    private class BitmapHistory(bitmap: Bitmap, private val maxSize: Int) {

        /**
         * Snapshots from oldest to newest; index points at the one currently shown. With maxSize
         * 10, ten pushes leave 11 entries with index 10. An eleventh push drops the oldest, so at
         * most 10 undo steps remain.
         */
        private val bitmaps = mutableListOf<Bitmap>()

        private var index = 0

        val canRedo get() = index + 1 < bitmaps.size

        val canUndo get() = index > 0

        init {
            bitmaps += bitmap.copy(bitmap.config, false)
        }

        private fun getCurrentBitmap(): Bitmap {
            val bitmap = bitmaps[index]
            return bitmap.copy(bitmap.config, true)
        }

        fun redo(): Bitmap {
            // Clamped to the last entry, so extra calls keep returning the newest snapshot.
            index = (index + 1).coerceAtMost(bitmaps.size - 1)
            return getCurrentBitmap()
        }

        fun undo(): Bitmap {
            // Clamped to the first entry, so extra calls keep returning the oldest snapshot.
            index = (index - 1).coerceAtLeast(0)
            return getCurrentBitmap()
        }

        private fun truncateFrom(index: Int) {
            // Recycles and removes every snapshot from the given index onward, which drops the
            // redo branch.
            val i = index
            while (i < bitmaps.size) {
                bitmaps[i].recycle()
                bitmaps.removeAt(i)
            }
        }

        fun reset() {
            // Recycles from the front until only the newest entry is left, then points index at
            // it.
            while (bitmaps.size > 1) {
                bitmaps[0].recycle()
                bitmaps.removeAt(0)
            }
            index = 0
        }

        fun push(bitmap: Bitmap) {
            try {
                // Stepping past the current entry and truncating there discards any redo states
                // before the new snapshot is appended.
                index++
                truncateFrom(index)
                // Trims the oldest snapshot and shifts index back so it still points at the last
                // kept entry.
                if (bitmaps.size > maxSize) {
                    bitmaps[0].recycle()
                    bitmaps.removeAt(0)
                    index--
                }
                bitmaps += bitmap.copy(bitmap.config, false)
            } catch (e: OutOfMemoryError) {
                // On OutOfMemoryError, keeps only one entry and appends the new copy after it at
                // index 1.
                reset()
                index = 1
                bitmaps += bitmap.copy(bitmap.config, false)
            }
        }
    }
}
