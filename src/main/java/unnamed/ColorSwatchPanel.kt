/*
 * Drives a row of nine color swatches: bindColors fills them from a list, taps and long presses go
 * to the Listener, and selectColor shows the chosen color as solid and the rest as tinted. How a
 * tap is handled depends on the state those two methods last set.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.annotation.ColorInt
import androidx.core.view.children
import com.mellarel.painterspace.app.picture.ColorSwatchView
import com.mellarel.painterspace.app.picture.ColorSwatchView.SwatchState
import com.mellarel.painterspace.app.picture.R

class ColorSwatchPanel(
    view: View,
    private val listener: Listener
) {
    private val scrollView = view as HorizontalScrollView

    /**
     * Needs at least nine ColorSwatchView children in the R.id.A group, otherwise views[index]
     * throws; any after the ninth are ignored.
     */
    val swatches: List<ColorSwatchView> =
        view.findViewById<ViewGroup>(R.id.A)
            .children
            .filter { it is ColorSwatchView }
            .toList()
            .let { views ->
                // Only the first nine swatches are used
                List(9) { index ->
                    (views[index] as ColorSwatchView).apply {
                        // A tinted tap selects that color here before notifying, a light swatch is
                        // reported as a long press at its index, and solid or empty swatches do
                        // nothing.
                        setOnClickListener {
                            when (val state = state) {
                                is SwatchState.TintedState -> {
                                    selectColor(state.color)
                                    listener.onColorSelected(state.color)
                                }

                                is SwatchState.LightState -> listener.onColorLongPressed(
                                    index = index,
                                    view = this
                                )

                                else -> Unit
                            }
                        }
                        // The return value marks the long click as consumed; longPressEnabled is
                        // read at press time, so later changes to it apply.
                        setOnLongClickListener {
                            if (longPressEnabled) {
                                listener.onColorLongPressed(index = index, view = this)
                            }
                            longPressEnabled
                        }
                    }
                }
            }

    var longPressEnabled = false

    /**
     * With swatches tinted red and blue, selectColor(blue) makes blue solid; a later
     * selectColor(red) tints blue again and makes red solid.
     */
    fun selectColor(@ColorInt color: Int) {
        for (swatch in swatches) {
            when (val state = swatch.state) {
                is SwatchState.SolidState -> if (state.color != color) {
                    swatch.setState(SwatchState.TintedState(state.color))
                }

                is SwatchState.TintedState -> if (state.color == color) {
                    swatch.setState(SwatchState.SolidState(color))
                }

                else -> Unit
            }
        }
    }

    fun bindColors(colors: List<Int>, isLight: Boolean = false) {
        scrollView.smoothScrollTo(0, 0)

        // With three colors, swatches 0 to 2 become tinted and 3 to 8 become light or empty;
        // colors past the ninth are dropped.
        swatches.forEachIndexed { index, view ->
            val color = colors.getOrNull(index)
            if (color != null) {
                view.setState(SwatchState.TintedState(color))
            } else {
                if (isLight) {
                    view.setState(SwatchState.LightState)
                } else {
                    view.setState(SwatchState.EmptyState)
                }
            }
        }
    }

    interface Listener {
        fun onColorSelected(@ColorInt color: Int)

        fun onColorLongPressed(index: Int, view: ColorSwatchView)
    }
}
