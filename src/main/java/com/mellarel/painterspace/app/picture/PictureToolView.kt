/*
 * Toolbar that switches the painting tool between bucket and eraser. Each button calls
 * setPaintMode, which ignores the mode already active. Otherwise it stores the new mode, reports
 * it through onModeChanged, and flips which button is selected inside an animated transition.
 */
package com.mellarel.painterspace.app.picture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import unnamed.PictureToolBinding
import unnamed.ToolMode
import unnamed.dimenToPxInt

class PictureToolView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context,
    attrs
) {

    private val binding = PictureToolBinding.inflate(LayoutInflater.from(context), this)

    var onModeChanged: ((mode: ToolMode) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.bg_picture_tool)
        minWidth = context.dimenToPxInt(84)
        minHeight = context.dimenToPxInt(40)
        binding.bucket.setOnClickListener {
            setPaintMode(ToolMode.BUCKET)
        }
        binding.eraser.setOnClickListener {
            setPaintMode(ToolMode.ERASER)
        }
        // Matches the initial BUCKET paintMode. setPaintMode only touches selection on a change,
        // so the starting state has to be set here.
        binding.bucket.isSelected = true
    }

    private var paintMode: ToolMode = ToolMode.BUCKET

    fun setPaintMode(mode: ToolMode) {
        if (mode != paintMode) {
            paintMode = mode
            // The callback fires before the buttons are reselected, and only when the mode
            // actually differs.
            onModeChanged?.invoke(paintMode)
            // Animates the selection change of both buttons.
            TransitionManager.beginDelayedTransition(this)
            when (paintMode) {
                ToolMode.BUCKET -> {
                    binding.bucket.isSelected = true
                    binding.eraser.isSelected = false
                }

                ToolMode.ERASER -> {
                    binding.bucket.isSelected = false
                    binding.eraser.isSelected = true
                }
            }
        }
    }
}
