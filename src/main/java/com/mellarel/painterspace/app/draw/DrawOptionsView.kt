/*
 * A card that holds an options container, with its elevation taken from context.dimenToPx(4).
 * setSelection marks exactly the matching child of that container as selected and clears every
 * other child.
 */
package com.mellarel.painterspace.app.draw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.google.android.material.card.MaterialCardView
import unnamed.ViewDrawOptionsBinding
import unnamed.dimenToPx

class DrawOptionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : MaterialCardView(
    context, attrs
) {

    val binding = ViewDrawOptionsBinding.inflate(LayoutInflater.from(context), this)

    init {
        cardElevation = context.dimenToPx(4).toFloat()
    }

    fun setSelection(
        selectedView: View
    ) {
        // If the given view is not a direct child of optionsContainer, every child ends up
        // unselected.
        binding.optionsContainer.children.forEach {
            it.isSelected = it == selectedView
        }
    }
}
