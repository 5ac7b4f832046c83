/*
 * A color swatch that fills imageColor with a solid ColorDrawable of the given color. Its
 * imageSelected marker follows the view's selected state, so any code that sets isSelected on the
 * swatch also toggles the marker.
 */
package com.mellarel.painterspace.app.draw.items

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isInvisible
import unnamed.ViewDrawColorSwatchBinding

class DrawColorSwatchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(
    context, attrs
) {

    private val binding = ViewDrawColorSwatchBinding.inflate(LayoutInflater.from(context), this)

    fun setColor(
        @ColorInt color: Int
    ) {
        binding.imageColor.setImageDrawable(ColorDrawable(color))
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // isInvisible keeps the marker's space reserved when it is hidden, so the swatch layout
        // does not shift on selection.
        binding.imageSelected.isInvisible = !selected
    }
}
