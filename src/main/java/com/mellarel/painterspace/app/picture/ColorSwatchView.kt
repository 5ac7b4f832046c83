/*
 * Draws a color swatch as a rounded, white-outlined fill with an overlay icon, and switches
 * between four display states through setState. The constructor inflates the layout and puts one
 * GradientDrawable into the swatch image. Every state change then only recolors that drawable and
 * shows, hides or swaps the overlay icon. iconMode records which icon image is loaded, so the
 * image resource changes only when a state needs the other icon.
 */
package com.mellarel.painterspace.app.picture

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import unnamed.DensityUtils

class ColorSwatchView : FrameLayout {

    /**
     * Solid shows its color with the check icon, Tinted shows its color with no icon, Empty is
     * transparent with no icon, and Light is a fixed light grey with the light icon.
     */
    sealed class SwatchState {
        class SolidState(@ColorInt val color: Int) : SwatchState()
        class TintedState(@ColorInt val color: Int) : SwatchState()
        object EmptyState : SwatchState()
        object LightState : SwatchState()
    }

    private val swatchDrawable: GradientDrawable = GradientDrawable()

    // 1 while the check icon is shown, 2 while the light icon is shown
    private var iconMode: Int = 1

    /**
     * This starts as a transparent Solid, but the constructor never applies it, so it has no
     * visual effect until setState is first called.
     */
    private var currentState: SwatchState = SwatchState.SolidState(Color.TRANSPARENT)

    val state: SwatchState
        get() = currentState

    private val checkIcon: ImageView
    private val swatchImage: ImageView

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        swatchDrawable.cornerRadius = DensityUtils.dimenToPx(context, 7)
        swatchDrawable.setStroke(DensityUtils.dimenToPxInt(context, 1), Color.WHITE)
        inflate(context, R.layout.color_swatch_view, this)
        swatchImage = findViewById(R.id.G)
        checkIcon = findViewById(R.id.I)
        swatchImage.setImageDrawable(swatchDrawable)
    }

    /**
     * This only swaps the image; visibility and iconMode are left unchanged.
     */
    fun showLightIcon() {
        checkIcon.setImageResource(R.drawable.swatch_light_icon)
    }

    /**
     * This makes the icon visible and swaps the image, but it does not update iconMode.
     */
    fun showCheckIcon() {
        checkIcon.visibility = View.VISIBLE
        checkIcon.setImageResource(R.drawable.swatch_check_icon)
    }

    fun setState(state: SwatchState) {
        when (state) {
            is SwatchState.SolidState -> {
                swatchDrawable.setColor(state.color)
                // Example: Light then Solid reloads the check image once and sets iconMode to 1. A
                // second Solid skips the reload and only makes the icon visible.
                if (iconMode != 1) {
                    showCheckIcon()
                    iconMode = 1
                }
                checkIcon.visibility = View.VISIBLE
            }

            is SwatchState.TintedState -> {
                swatchDrawable.setColor(state.color)
                // Hiding the icon leaves iconMode unchanged, so a later Solid reuses whichever
                // image is already loaded.
                checkIcon.visibility = View.GONE
            }

            is SwatchState.EmptyState -> {
                swatchDrawable.setColor(Color.TRANSPARENT)
                checkIcon.visibility = View.GONE
            }

            is SwatchState.LightState -> {
                swatchDrawable.setColor(Color.parseColor("#F1F1F1"))
                if (iconMode != 2) {
                    showLightIcon()
                    iconMode = 2
                }
                checkIcon.visibility = View.VISIBLE
            }
        }
        // The state is stored after rendering, so the state getter returns the last request,
        // including the color carried by Solid or Tinted.
        this.currentState = state
    }
}
