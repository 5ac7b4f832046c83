/*
 * Wraps a Material Slider with a value label and a separate thumb view that follows the slider
 * position. The label shows the rounded value and is visible only while the user drags. Changes
 * from any source update the label and the thumb, but onChanged fires only for changes made by the
 * user.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

/**
 * 滑块
 */
class SliderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var onChanged: ((Float) -> Unit)? = null

    var value: Float
        get() {
            return binding.slider.value
        }
        set(value) {
            binding.slider.value = value
        }

    private val binding = SliderLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // A zero halo removes the highlight circle drawn around the built-in thumb on touch.
        binding.slider.haloRadius = 0
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            onSliderChange(slider, value, fromUser)
        }
        binding.slider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    binding.valueText.visibility = View.VISIBLE
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    binding.valueText.visibility = View.GONE
                }
            }
        )
        // Width is zero until layout, so the thumb is first placed just before the first draw.
        doOnPreDraw { updateThumbPosition() }
    }

    private fun onSliderChange(
        slider: Slider, value: Float, fromUser: Boolean
    ) {
        binding.valueText.text = "${value.roundToInt()}"
        updateThumbPosition()
        if (fromUser) {
            onChanged?.invoke(value)
        }
    }

    private fun updateThumbPosition() {
        val width = width
        val param = binding.thumb.layoutParams as LayoutParams
        // Assumes a value range of 0 to 100: the thumb travels across width minus the
        // dimenToPxInt(32) span, offset by dimenToPxInt(16). For example, with width 1000, those
        // two results at 40 and 80, and value 50, the margin is 40 + 920 * 50 / 100 = 500.
        param.marginStart = context.dimenToPxInt(16) +
                ((width -
                        context.dimenToPxInt(32))
                        * binding.slider.value / 100f).toInt()
        binding.thumb.layoutParams = param
    }
}
