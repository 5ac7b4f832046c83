/*
 * A shape option whose binding is public, so callers can fill its views. Its imageSelected marker
 * is shown only while the view is selected.
 */
package com.mellarel.painterspace.app.draw.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import unnamed.ViewDrawShapeItemBinding

class DrawShapeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(
    context, attrs
) {

    val binding = ViewDrawShapeItemBinding.inflate(LayoutInflater.from(context), this)

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // isVisible uses GONE when false, so the marker's space is released whenever the item is
        // unselected.
        binding.imageSelected.isVisible = selected
    }
}
