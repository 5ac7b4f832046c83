/*
 * Shows a color picker dialog whose picker, hex field and preview card stay in sync, and passes
 * the chosen color to onDismiss once OK is accepted. Picker changes go through
 * dispatchColorChange, which records selectedColor, updates the preview and gates the OK button
 * with the optional determiner. Typed hex text flows the other way into the picker, with
 * internalColorUpdate marking that change so dispatchColorChange leaves the text being typed
 * alone. selectedColor and internalColorUpdate are Ref holders so the nested function and the
 * listeners share mutable state.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams

import com.google.android.material.card.MaterialCardView
import com.mellarel.painterspace.app.base.R
import com.jaredrummler.android.colorpicker.ColorPickerView

import kotlin.jvm.internal.Ref

object ColorPickerDialog {
    @JvmStatic
    fun showColorPicker(
        context: Context,
        @ColorInt initialColor: Int,
        determiner: ((Int) -> Boolean)? = null,
        onDismiss: (Int) -> Unit,
    ) {
        val dialogContentView =
            View.inflate(context, R.layout.b, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogContentView).show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val selectedColor = Ref.IntRef()
        selectedColor.element = initialColor
        val internalColorUpdate = Ref.BooleanRef()
        val colorPickerView = dialog.requireView<ColorPickerView>(R.id.l)
        colorPickerView.setAlphaSliderVisible(false)
        // Set before the color change listener is attached below, so this initial color does not
        // pass through dispatchColorChange.
        colorPickerView.setColor(initialColor, true)
        val colorAreaView = dialog.requireView<MaterialCardView>(R.id.z)
        colorAreaView.setCardBackgroundColor(initialColor)
        val previewView = dialog.requireView<MaterialCardView>(R.id.y)
        previewView.setCardBackgroundColor(initialColor)
        val hexTextView = dialog.requireView<EditText>(R.id.n)
        setHexText(hexTextView, initialColor)
        val okButton = dialog.requireView<View>(R.id.b)
        // Touching the dialog background while the hex field is focused hides the keyboard and
        // clears focus; only then is the event consumed.
        dialogContentView.setOnTouchListener { view, _ ->
            if (view != hexTextView && hexTextView.hasFocus()) {
                hexTextView.clearFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(hexTextView.windowToken, 0)
                hexTextView.clearFocus()
                true
            } else {
                false
            }
        }
        // Runs for every picker change, including those started from the hex field. When
        // determiner rejects the color, only selectedColor and the preview change and OK is
        // disabled.
        fun dispatchColorChange(color: Int) {
            selectedColor.element = color
            // Update color preview
            previewView.setCardBackgroundColor(color)
            // Determine if user can make a decision according to selected color
            if (determiner != null && !determiner(color)) {
                // Disable ok button
                okButton.setEnabled(false)
            } else {
                // Enable ok button
                okButton.setEnabled(true)
                // Update hex string displayed in EditText except caused by EditText
                if (!internalColorUpdate.element) {
                    // Update hex string
                    setHexText(hexTextView, color)
                    // If EditText has focus, hide soft input and clear focus
                    if (hexTextView.hasFocus()) {
                        // A picker change while the field is focused ends hex editing.
                        hideSoftInput(hexTextView, context)
                    }
                }
                internalColorUpdate.element = false
            }
        }
        colorPickerView.setOnColorChangedListener { color ->
            dispatchColorChange(color)
        }
        hexTextView.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the field has focus are parsed, so text written by
                // setHexText into an unfocused field never feeds back into the picker.
                if (hexTextView.hasFocus()) {
                    try {
                        // parseColor throws on incomplete input such as five digits; the catch
                        // leaves the picker unchanged until the text is a full color.
                        val parsedColor = Color.parseColor("#$s")
                        // Skipping an equal color stops text just written by dispatchColorChange
                        // from setting the picker again.
                        if (parsedColor != colorPickerView.getColor()) {
                            internalColorUpdate.element = true
                            colorPickerView.setColor(parsedColor, true)
                        }
                    } catch (e: IllegalArgumentException) {
                        // Ignored
                    }
                }
            }
        })
        hexTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Show soft input
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(hexTextView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // OK checks determiner again against selectedColor; a rejection keeps the dialog open and
        // shows a short toast instead of calling onDismiss.
        okButton.setOnClickListener {
            if (determiner == null || determiner(selectedColor.element)) {
                onDismiss(selectedColor.element)
                dialog.dismiss()
            } else {
                Toast2.makeText(
                    context,
                    R.string.c,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Fix EditText width
        OneShotPreDrawListener.add(dialogContentView) {
            // Pins the width measured in the first layout so later hex text does not resize the
            // field.
            hexTextView.updateLayoutParams {
                width = hexTextView.width
            }
        }
    }

    /**
     * Hides the keyboard for editText's window before clearing its focus.
     */
    private fun hideSoftInput(editText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        // Clear focus
        editText.clearFocus()
    }

    @JvmStatic
    fun setHexText(
        hexTextView: EditText,
        @ColorInt color: Int,
    ) {
        // Alpha is dropped and exactly six hex digits are written, e.g. 0xFF12AB34 gives 12AB34,
        // which afterTextChanged reads back with a leading #.
        hexTextView.setText("%06X".format(color and 0xFFFFFF))
    }
}
