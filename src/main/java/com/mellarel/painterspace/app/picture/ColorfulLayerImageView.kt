/*
 * Shows a picture split into layers stacked in a LayerDrawable, and lets a tap fill or clear the
 * layer under the finger. setPictureBitmap must run first: it builds one drawable per layer plus
 * the whole picture on top, sets each layer's pixel inset from its fractional region, and creates
 * the undo history. Most other members use layerDrawable and paintHistory with !!, so they throw
 * before that call. A tap goes from onTouch to findLayerAt, then to tintLayer in bucket mode or to
 * an inline reset in eraser mode. Tinting swaps the layer's drawable and pushes a before/after
 * pair into PaintHistory, which undo and redo replay through restoreLayer.
 */
package com.mellarel.painterspace.app.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Background
import unnamed.Background.Layer
import unnamed.BitmapFilter
import unnamed.ColorProvider
import unnamed.GpuImageProcessor
import unnamed.MaskFilter
import unnamed.OnFillDownListener
import unnamed.PictureEditor
import unnamed.Toast2
import unnamed.ToolMode

class ColorfulLayerImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs), PictureEditor, View.OnTouchListener, CoroutineScope {

    /**
     * Supplies the bucket colour on each tap; when it is null or returns null, a bucket tap does
     * nothing.
     */
    override var colorfulInterface: ColorProvider? = null
    /**
     * Told the colour after each finished fill.
     */
    override var onFillDownListener: OnFillDownListener? = null
    private var layerDrawable: LayerDrawable? = null
    /**
     * Largest finger movement, in pixels, between down and up that still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Untinted bitmap per layer: the tint source, the hit-test pixels of unfilled layers, and the
     * content shown (at alpha 0) when a layer is empty.
     */
    private var originalBitmaps: List<Bitmap>? = null
    /**
     * Fractional bounds per layer; a null entry means the layer spans the whole picture.
     */
    private var layerRegions: List<Layer.Insets2?>? = null
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var paintHistory: PaintHistory? = null
    /**
     * Index-aligned with the layers; true when a layer shows a tinted bitmap, which decides what
     * pictureBitmapToSave exports.
     */
    private val layerFilled = mutableListOf<Boolean>()
    /**
     * Set and cleared inside the MainScope coroutine, so a second tap while one fill is running is
     * turned away in tintLayer.
     */
    private var tinting = false
    private val scope: CoroutineScope = MainScope()

    override var paintMode: ToolMode = ToolMode.BUCKET

    init {
        setOnTouchListener(this)
    }

    override fun undo() {
        if (canUndo) {
            // undo hands back the action just undone, so the layer goes back to its pre-fill
            // bitmap; null becomes the hidden original.
            paintHistory!!.undo().apply {
                restoreLayer(index, old)
            }
        }
    }

    override fun redo() {
        if (canRedo) {
            // redo moves forward one step and reapplies that action's result bitmap.
            paintHistory!!.redo().apply {
                restoreLayer(index, new)
            }
        }
    }

    override fun setPictureBitmap(picture: Background) {
        require(picture is Layer)
        val originals = picture.original
        val tinted = picture.working
        val scaleToFitRealSize = picture.bigPicture
        val insets = picture.insets
        originalBitmaps = originals
        layerFilled.clear()
        // A layer counts as filled only when a working bitmap exists for it.
        tinted.forEach { bitmap -> layerFilled.add(bitmap != null) }
        layerRegions = insets

        val drawableArray = arrayListOf<Drawable?>().apply {
            val size = picture.originalCount
            // The range is inclusive, giving originalCount + 1 drawables; the extra last one is
            // the whole picture drawn above every layer.
            for (i in 0..size) {
                add(
                    if (i < size) {
                        val notEmpty = tinted[i]
                        // Empty layers still hold the original bitmap, at alpha 0, so findLayerAt
                        // can test its pixels while it stays invisible.
                        BitmapDrawable(resources, notEmpty ?: originals[i]).apply {
                            if (notEmpty == null) {
                                alpha = 0
                            }
                        }
                    } else {
                        // 最顶层为整张图片
                        BitmapDrawable(resources, scaleToFitRealSize)
                    }
                )
            }
        }.toTypedArray()

        layerDrawable = LayerDrawable(drawableArray)
        layerDrawable!!.apply {
            // Ids equal indices, so setDrawableByLayerId(i, ...) replaces layer i; getOrNull in
            // updateLayerInset lets the top layer go uninset when the region list has no entry for
            // it.
            repeat(numberOfLayers) { layerIndex ->
                setId(layerIndex, layerIndex).also {
                    updateLayerInset(layerIndex)
                }
            }
        }
        setImageDrawable(layerDrawable)

        // A fresh history each time, so actions from an earlier picture cannot be undone onto this
        // one.
        paintHistory = PaintHistory(10) // 限制撤销次数
    }

    override val canRedo: Boolean
        get() = paintHistory!!.canRedo

    override val canUndo: Boolean
        get() = paintHistory!!.canUndo

    /**
     * Builds an empty list, then per layer the current bitmap if filled or null, then the whole
     * LayerDrawable rendered into one bitmap.
     */
    override val pictureBitmapToSave: Background
        get() = Layer(
            emptyList(),
            mutableListOf<Bitmap?>().apply {
                layerFilled.forEachIndexed { index, filled ->
                    add(
                        if (filled) {
                            layerDrawable!!.getDrawable(index).toBitmap()
                        } else {
                            null
                        }
                    )
                }
            },
            layerDrawable!!.toBitmap()
        )

    /**
     * 根据点击坐标找到对应的图层
     */
    fun findLayerAt(x: Int, y: Int): Int? {
        // x and y are read as pixels of the drawable's intrinsic size.
        val count = layerDrawable!!.numberOfLayers
        // 图层的固有宽高
        val displayWidth = layerDrawable!!.intrinsicWidth.toFloat()
        val displayHeight = layerDrawable!!.intrinsicHeight.toFloat()
        // 从顶层往下找
        for (i in count - 2 downTo 0) {
            val bitmap = (layerDrawable!!.getDrawable(i) as BitmapDrawable).bitmap
            val region = layerRegions!![i] // 获取图层填充区域
            // 点击坐标相对于整张图片宽高的比例
            val originX = (x / displayWidth)
            val originY = (y / displayHeight)
            // Regions are read as a horizontal span left..top and a vertical span right..bottom,
            // the same pairing updateLayerInset uses. Example: width 1000, left 0.2, top 0.6, x
            // 300 gives 0.3, inside, and realX = 300 - 200 = 100.
            if (originX >= (region?.left ?: 0f) && originX <= (region?.top ?: 1f)
                && originY >= (region?.right ?: 0f) && originY <= (region?.bottom ?: 1f)
            ) {
                // 转换点击坐标到图层坐标系
                val realX = x - ((region?.left ?: 0f) * displayWidth).toInt()
                val realY = y - ((region?.right ?: 0f) * displayHeight).toInt()
                if (realX >= 0 && realX < bitmap.width && realY >= 0 && realY < bitmap.height
                ) { // 透明像素表示此区域不属于此图片
                    if (bitmap.getPixel(realX, realY) != Color.TRANSPARENT) {
                        return i
                    }
                } // 否则穿透到下一层
            }
        }
        return null
    }

    /**
     * Puts a history bitmap back into a layer; null means the layer was empty before, so the
     * hidden original is restored and the layer is marked unfilled.
     */
    fun restoreLayer(layerIndex: Int, bitmap: Bitmap?) {
        if (bitmap == null) {
            BitmapDrawable(resources, originalBitmaps!![layerIndex]).apply {
                alpha = 0
            }.also { drawable ->
                layerDrawable!!.setDrawableByLayerId(layerIndex, drawable)
            }
        } else {
            layerDrawable!!.setDrawableByLayerId(layerIndex, BitmapDrawable(resources, bitmap))
        }
        layerFilled[layerIndex] = bitmap != null
        layerDrawable!!.invalidateSelf()
    }

    /**
     * 给指定图层应用颜色
     */
    fun tintLayer(layerIndex: Int, @ColorInt color: Int) {
        if (tinting) {
            Toast2.makeText(context, R.string.tinting_in_progress, Toast.LENGTH_SHORT).show()
            return
        }

        scope.launch {
            tinting = true
            // The old bitmap must be read before the swap below so the history can store the
            // pre-fill state.
            val drawable = layerDrawable!!.getDrawable(layerIndex)
            // 记录染色前的图层位图，未填充时为空
            val bitmap = drawable.run { if (alpha == 0) null else toBitmap() }
            tintBitmapFor(layerIndex, color).also { newBitmap ->
                layerDrawable!!.setDrawableByLayerId(
                    layerIndex,
                    BitmapDrawable(resources, newBitmap)
                )
                updateLayerInset(layerIndex)
                layerDrawable!!.invalidateSelf()
                // The previous bitmap and the new one become one undoable step; push stores copies
                // of both.
                paintHistory!!.push(PaintHistory.PaintAction(bitmap, newBitmap, layerIndex))
            }

            layerFilled[layerIndex] = true
            onFillDownListener?.onFillDown(color)
            tinting = false
        }
    }

    private suspend fun tintBitmapFor(layerIndex: Int, color: Int): Bitmap {
        // The GPU filtering runs off the main thread; the lines after this call resume on
        // MainScope's dispatcher.
        return withContext(Dispatchers.Default) {
            try {
                tintBitmap(layerIndex, color)
            } catch (e: OutOfMemoryError) {
                // 内存不足时清除撤销历史，重试一次
                paintHistory!!.clear()
                tintBitmap(layerIndex, color)
            }
        }
    }

    private fun tintBitmap(layerIndex: Int, color: Int): Bitmap {
        // Always tints from the untinted original, so refilling a layer replaces its colour rather
        // than stacking on it.
        val bitmap = originalBitmaps!![layerIndex]
        val filter = GpuImageProcessor(context).apply {
            setFilter(BitmapFilter())
        }.process(bitmap)
        // 制作蒙版
        val colorBitmap = Bitmap.createBitmap(
            filter.width,
            filter.height,
            Bitmap.Config.ARGB_8888
        ).apply {
            eraseColor(color)
        }
        return GpuImageProcessor(context).apply {
            setFilter(MaskFilter().apply {
                setMaskBitmap(colorBitmap)
            })
        }.process(filter)
    }

    /**
     * Turns a layer's fractional region into pixel insets. Example: width 1000, height 800, left
     * 0.2, right 0.1, top 0.6, bottom 0.5 gives insets 200, 80, 400, 400.
     */
    private fun updateLayerInset(layerIndex: Int) {
        val displayWidth = layerDrawable!!.intrinsicWidth.toFloat()
        val displayHeight = layerDrawable!!.intrinsicHeight.toFloat()
        val region = layerRegions!!.getOrNull(layerIndex) // 获取图层填充区域
        if (region != null)
            layerDrawable!!.setLayerInset(
                layerIndex,
                (region.left * displayWidth).toInt(),
                (region.right * displayHeight).toInt(),
                (displayWidth - region.top * displayWidth).toInt(),
                (displayHeight - region.bottom * displayHeight).toInt()
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any fill still in progress when the view leaves the window.
        scope.cancel()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()

        when (event.action) {
            ACTION_DOWN -> {
                lastTouchX = touchX
                lastTouchY = touchY
            }

            ACTION_UP -> {
                // 视为单击
                if (abs(touchX - lastTouchX) <= touchSlop && abs(touchY - lastTouchY) <= touchSlop) {
                    findLayerAt(touchX, touchY)?.let { layerIndex ->
                        when (paintMode) {
                            ToolMode.BUCKET -> {
                                colorfulInterface?.getColor()?.let { color ->
                                    tintLayer(layerIndex, color)
                                }
                            }

                            ToolMode.ERASER -> {
                                // 擦除功能实际上是用原图层填充，相当于是在原图层的基础上不涂任何颜色
                                layerDrawable!!.setDrawableByLayerId(
                                    layerIndex,
                                    BitmapDrawable(resources, originalBitmaps!![layerIndex]).apply {
                                        alpha = 0
                                    }
                                )
                                updateLayerInset(layerIndex)
                                layerDrawable!!.invalidateSelf()
                                layerFilled[layerIndex] = false
                            }
                        }
                    }
                }
            }

            else -> {}
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view receive the
        // matching ACTION_UP.
        return true
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Bounded undo stack; save indexes the last applied action, and -1 means nothing to undo.
     */
    class PaintHistory(private val capacity: Int) {

        data class PaintAction(
            val old: Bitmap?,
            val new: Bitmap?,
            val index: Int
        ) {
            // 复制位图，使存储的位图引用相互独立
            fun copyBitmaps(mutable: Boolean) = copy(
                old = old?.copy(old.config, mutable),
                new = new?.copy(new.config, mutable)
            )

            fun recycle() {
                old?.recycle()
                new?.recycle()
            }
        }

        private val actions = mutableListOf<PaintAction>()
        private var save = -1
        val canRedo: Boolean
            get() = save + 1 < actions.size
        val canUndo: Boolean
            get() = save >= 0

        /**
         * Returns immutable copies, so a bitmap later recycled in the history is never the one
         * placed in a drawable.
         */
        val currentAction: PaintAction
            get() = actions[save].copyBitmaps(false)

        /**
         * Example: two actions, save 0: redo moves save to 1 and returns the second action.
         */
        fun redo(): PaintAction {
            save = min(save + 1, actions.size - 1)
            return currentAction
        }

        /**
         * Returns the action at save before stepping back, so undo then redo replay the same
         * action.
         */
        fun undo(): PaintAction {
            val action = currentAction
            save = max(save - 1, -1)
            return action
        }

        /**
         * The index stays fixed because each removal shifts the following records down into it.
         */
        private fun discardFrom(from: Int) {
            val i = from
            // 反复删除位置 i 上的记录，直到其后没有记录
            while (i < actions.size) {
                actions[i].recycle()
                actions.removeAt(i)
            }
        }

        /**
         * Recycles and removes records from the front while more than one remains, then resets
         * save to -1.
         */
        fun clear() {
            while (actions.size > 1) {
                actions[0].recycle()
                actions.removeAt(0)
            }
            save = -1
        }

        private fun dropOldest() {
            actions[0].recycle()
            actions.removeAt(0)
            // Keeps save pointing at the same record after the list shifts left by one.
            save-- // 删除第一个元素后，需要将save前移
        }

        /**
         * After a normal push, save equals the last index. Example: capacity 10, full list, save
         * 4: save becomes 5, records 5 to 9 are dropped, leaving 5, and the copy is added at index
         * 5.
         */
        fun push(action: PaintAction) {
            try {
                // 添加新的操作记录时，删除当前保存点之后的操作记录
                discardFrom(++save)
                if (actions.size >= capacity) {
                    // 达到容量上限时丢弃最早的记录
                    dropOldest()
                }
                actions.add(action.copyBitmaps(false))
            } catch (e: OutOfMemoryError) {
                // 内存不足时丢弃最早的记录后再添加
                dropOldest()
                actions.add(action.copyBitmaps(false))
            }
        }
    }
}
