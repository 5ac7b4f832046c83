/*
 * Stacks one image view per avatar decoration inside a FrameLayout, ordered by layer, and brings
 * them in line with each new list it is given. withDecorations cancels any update still running,
 * clears every child's mark, and reuses or creates a view per decoration through
 * findOrCreateImageView. It then loads all images at once through the AvatarStore in
 * getAvatarZipImage and renders them, with an optional tint, in getDecorationDrawable. Once every
 * load has finished, children left unmarked are removed and the callback is told.
 * getAvatarZipImage is lateinit, so it must be assigned before any update loads, and detaching
 * from the window cancels all pending work.
 */
package com.mellarel.painterspace.app.avatar

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import unnamed.AvatarDecorationEntity
import unnamed.AvatarStore
import unnamed.DragTouchListener
import unnamed.ErrorMessages
import unnamed.ImageRequestOptions
import unnamed.decoration
import unnamed.from
import unnamed.Result
import unnamed.MessageText
import unnamed.TintType
import unnamed.Toast2
import unnamed.ZipImage
import unnamed.dimenToPxInt
import unnamed.fadeIn
import unnamed.requestWithRetry

class AvatarDecorationView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), CoroutineScope {

    /**
     * Main-dispatcher scope, so coroutines launched here run on the UI thread unless they switch
     * context.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Target size handed to Glide: the smaller screen side minus dimenToPxInt(31), floored at 1.
     * For example, on a 1080×2400 screen where that call returns 93, the size is 987.
     */
    private val decorationSize = run {
        val displayMetrics = Resources.getSystem().displayMetrics
        val smallestSide = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        var size = smallestSide - context.dimenToPxInt(31)
        if (size < 1) size = 1
        size
    }

    /**
     * Kept so that a newer call can cancel an update that has not finished.
     */
    private var decorationJob: Job? = null

    var callback: Callback? = null

    init {
        // Draws this view and its children with a software layer rather than a hardware one.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun withDecorations(decorations: List<AvatarDecorationEntity>) {
        decorationJob?.cancel()
        decorationJob = launch {
            // Hidden only on the first fill, so that the reveal near the end of the update can
            // animate.
            if (childCount == 0) {
                visibility = INVISIBLE
            }
            // Every child starts unmarked; findOrCreateImageView marks the ones the new list still
            // uses.
            children.forEach { it.isTagged = false }
            // coroutineScope suspends until every per-decoration launch has completed, so the
            // removal step sees all final marks.
            coroutineScope {
                decorations.forEach { decoration ->
                    val finalImageView = findOrCreateImageView(decoration) ?: return@forEach
                    launch {
                        val drawable = try {
                            // A Failure result is rethrown so that requestWithRetry and the catch
                            // below handle it like any other error.
                            requestWithRetry {
                                val result = getAvatarZipImage.loadZipImage(decoration)
                                if (result is Result.Failure) {
                                    throw result.error
                                }
                                val zipImage = (result as Result.Success).value
                                // A disabled decoration hands its image to the callback and shows
                                // a transparent placeholder, which keeps its view and layer slot.
                                if (decoration.isDisabled) {
                                    callback?.onDecorationLoaded(decoration, zipImage)
                                    ColorDrawable(Color.TRANSPARENT)
                                } else {
                                    getDecorationDrawable(decoration, zipImage)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A cancelled load, for example one superseded by a newer call, shows
                            // no toast.
                            if (e !is CancellationException) {
                                Toast2.makeText(
                                    context, MessageText.of(ErrorMessages.from(e, context)),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // A failed load leaves the view without a drawable, so the check in
                            // findOrCreateImageView will reload it on the next update.
                            null
                        }
                        finalImageView.setImageDrawable(drawable)
                        finalImageView.fadeIn()
                    }
                }
            }
            // Copied to a list first because views are removed while iterating.
            children.toList().forEach {
                if (!it.isTagged) {
                    removeDecoration(it)
                }
            }
            if (visibility != VISIBLE) {
                TransitionManager.beginDelayedTransition(this@AvatarDecorationView)
                visibility = VISIBLE
            }
            callback?.onDecorationsUpdated()
        }
    }

    /**
     * @return null if the image view is valid
     */
    private fun findOrCreateImageView(decoration: AvatarDecorationEntity): ImageView? {
        val layer = decoration.layer
        // Views are matched by layer alone, so each layer holds at most one view.
        val view = children.firstOrNull { it.decoration.layer == layer } as? ImageView
        // Reused without reloading only when the entity is equal and a drawable is already set.
        if (view != null && view.decoration == decoration && view.drawable != null) {
            view.isTagged = true
            return null
        }
        val finalImageView = view ?: run {
            AppCompatImageView(context).also { new ->
                var index = 0
                children.toList().forEach {
                    if (it.decoration.layer < layer) {
                        ++index
                    }
                }
                // -1 for both sides is MATCH_PARENT, so every layer covers the whole frame.
                addView(new, index, LayoutParams(-1, -1))
            }
        }
        // The tag holds the entity; the decoration extension casts it back, so every child needs
        // one.
        finalImageView.tag = decoration
        finalImageView.isTagged = true
        // Clears any offset left over from an earlier drag.
        finalImageView.translationX = 0f
        finalImageView.translationY = 0f
        if (decoration.isDraggable) {
            finalImageView.setOnTouchListener(DragTouchListener(context))
        } else {
            finalImageView.setOnTouchListener(null)
        }
        return finalImageView
    }

    private fun removeDecoration(view: View) {
        removeView(view)
        // Only disabled decorations report removal, mirroring onDecorationLoaded, which fires only
        // for them.
        if (view.decoration.isDisabled) {
            callback?.onDecorationRemoved(view.decoration)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    lateinit var getAvatarZipImage: AvatarStore

    /** Shows [decorations], as [withDecorations] does. */
    fun updateDecorations(decorations: List<AvatarDecorationEntity>) = withDecorations(decorations)

    private suspend fun getDecorationDrawable(
        decoration: AvatarDecorationEntity, zipImage: ZipImage
    ): Drawable {
        // Runs on Default because submit().get() blocks and the pixel loop is heavy.
        return withContext(Dispatchers.Default) {
            val tint = decoration.tint
            if (tint == null) {
                requestWithRetry {
                    Glide.with(this@AvatarDecorationView).load(zipImage)
                        .override(decorationSize).apply(ImageRequestOptions.decoration).submit().get()
                }
            } else {
                var bitmap = requestWithRetry {
                    Glide.with(this@AvatarDecorationView).asBitmap().load(zipImage)
                        .override(decorationSize).apply(ImageRequestOptions.decoration).submit().get()
                }
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val newBitmap = when (tint.type) {
                    // HueBlend is handled exactly like Hue. Each visible pixel keeps its alpha and
                    // lightness but takes the tint's hue and saturation. With a tint of pure red
                    // (h=0, s=1), a grey pixel (128,128,128) with lightness about 0.502 becomes
                    // roughly (255,1,1).
                    TintType.Hue,
                    TintType.HueBlend,
                        -> {
                        // setPixels needs a mutable bitmap, so an immutable one is copied first.
                        if (!bitmap.isMutable) {
                            bitmap = bitmap.copy(bitmap.config, true)
                        }
                        val hsv = FloatArray(3) { 0f }
                        // The array, named hsv, receives hue, saturation and lightness. Only the
                        // RGB bytes of the tint are read; its alpha is ignored.
                        ColorUtils.RGBToHSL(
                            tint.color.shr(16).and(255),
                            tint.color.shr(8).and(255),
                            tint.color.and(255),
                            hsv
                        )
                        val h = hsv[0]
                        val s = hsv[1]
                        val pixels = IntArray(bitmapWidth * bitmapHeight)
                        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
                        for (x in 0 until bitmapWidth) {
                            for (y in 0 until bitmapHeight) {
                                val index = y * bitmapWidth + x
                                val color = pixels[index]
                                val alpha = color.shr(24).and(255)
                                // Fully transparent pixels are left as they are.
                                if (alpha != 0) {
                                    ColorUtils.RGBToHSL(
                                        color.shr(16).and(255),
                                        color.shr(8).and(255),
                                        color.and(255),
                                        hsv
                                    )
                                    hsv[0] = h
                                    hsv[1] = s
                                    val newColor = ColorUtils.HSLToColor(hsv)
                                    pixels[index] = Color.argb(
                                        alpha,
                                        newColor.shr(16).and(255),
                                        newColor.shr(8).and(255),
                                        newColor.and(255)
                                    )
                                }
                            }
                        }
                        bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
                        bitmap
                    }

                    TintType.Tint -> {
                        // SRC_IN keeps the source alpha and replaces every colour with the tint,
                        // giving a flat silhouette drawn into a fresh ARGB_8888 bitmap.
                        val bm = Bitmap.createBitmap(
                            bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888
                        )
                        Canvas(bm).drawBitmap(
                            bitmap,
                            0f,
                            0f,
                            Paint().also {
                                it.colorFilter = PorterDuffColorFilter(
                                    tint.color,
                                        PorterDuff.Mode.SRC_IN,
                                )
                            }
                        )
                        bm
                    }
                }
                BitmapDrawable(resources, newBitmap)
            }
        }
    }

    /**
     * Throws ClassCastException for any view whose tag is not an AvatarDecorationEntity.
     */
    private val View.decoration: AvatarDecorationEntity
        get() = tag as AvatarDecorationEntity

    // Marks views that belong to the current set of decorations; unmarked ones are removed after an update
    private var View.isTagged: Boolean
        get() = getTag(R.id.decoration_tagged) as? Boolean ?: false
        set(value) {
            setTag(R.id.decoration_tagged, value)
        }

    /**
     * onDecorationsUpdated fires after each completed update; onDecorationLoaded and
     * onDecorationRemoved fire only for disabled decorations.
     */
    interface Callback {
        fun onDecorationsUpdated()
        fun onDecorationLoaded(decoration: AvatarDecorationEntity, zipImage: ZipImage)
        fun onDecorationRemoved(decoration: AvatarDecorationEntity)
    }
}
