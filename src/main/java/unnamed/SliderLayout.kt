/*
 * A compound view that inflates a slider and an indicator into itself. The indicator's start
 * margin follows the slider thumb after every value change and before the first draw. Only user
 * drags are forwarded to onChanged. On Android Q and later, a strip at the right edge is excluded
 * from system back gestures.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat

class SliderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as the root attaches the slider and the indicator directly to it.
     */
    val binding = SliderLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.slider.haloRadius = 0
        binding.slider.addOnChangeListener { _, _, _ -> updateThumbMargin() }
        // The slider has no width until it is measured, so this runs once before the first draw to
        // place the indicator correctly.
        OneShotPreDrawListener.add(this) { updateThumbMargin() }
        // Only user drags reach onChanged; setValue from code does not notify.
        binding.slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                onChanged?.invoke(value)
            }
        }
    }

    /**
     * The listener in init reads this property when it fires, so a callback assigned later is
     * still used; this initializer runs after init.
     */
    var onChanged: ((Float) -> Unit)? = null

    fun setValue(value: Float) {
        binding.slider.value = value
    }

    fun updateThumbMargin() {
        val thumbLength = dimenToPxInt(context, 16)
        val padding = dimenToPxInt(context, 32)

        // 滑动条全长
        val fullLength = binding.slider.width

        // 滑块移动位置
        val thumbOffset =
            (fullLength - padding) * binding.slider.value / binding.slider.valueTo

        // Example: with a width of 500 px, padding of 96 px, thumbLength of 48 px, value 50 and
        // valueTo 100, the offset is (500 - 96) * 50 / 100 = 202, so marginStart becomes 250.
        val layoutParams = binding.indicator.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.marginStart = thumbLength + thumbOffset.toInt()

        // Assigning the layout params again requests a new layout, so the new margin takes effect.
        binding.indicator.layoutParams = layoutParams
    }

    private var rect: Rect? = null
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // System gesture exclusion rects exist only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (rect == null) {
                rect = Rect()
            }
            // The rect is in view-local coordinates and covers a strip 48 dp wide at the right
            // edge, as tall as the slider. One Rect is reused across layouts instead of allocating
            // a new one each time.
            rect?.set(
                (right - left) - dimenToPxInt(context, 48),
                0,
                right - left,
                binding.slider.height
            )
            ViewCompat.setSystemGestureExclusionRects(this, listOfNotNull(rect))
        }
    }
}
