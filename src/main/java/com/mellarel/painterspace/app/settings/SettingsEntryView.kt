/*
 * Builds a horizontal, vertically centred settings row and fills its icon and title from the
 * entryIcon and entryTitle XML attributes. Vertical padding is replaced by a fixed dimension,
 * while horizontal padding from XML is kept.
 */
package com.mellarel.painterspace.app.settings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.SettingsEntryBinding
import unnamed.dimenToPxInt

class SettingsEntryView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the binding's children become the row's own children.
     */
    val binding = SettingsEntryBinding.inflate(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        val padding = context.dimenToPxInt(15)
        setPadding(
            paddingLeft,
            padding,
            paddingRight,
            padding
        )
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SettingsEntryView,
            0, 0
        )
        binding.icon.setImageDrawable(
            typedArray.getDrawable(R.styleable.SettingsEntryView_entryIcon)
        )
        binding.title.setText(
            typedArray.getString(
                R.styleable.SettingsEntryView_entryTitle
            )
        )
        // Recycled only after both attributes have been read.
        typedArray.recycle()
    }
}
