/*
 * Builds and shows a prompt dialog from a custom layout, fills its title, body and two buttons
 * from resource ids or text, and runs the matching action before dismissing it on each button
 * click.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.mellarel.painterspace.app.base.R

fun showDialog(
    context: Context,
    @StringRes titleRes: Int = 0,
    message: String? = null,
    @ColorInt textColor: Int = 0,
    @StringRes messageRes: Int = 0,
    cancelable: Boolean = true,
    @StringRes negativeRes: Int = R.string.dialog_cancel,
    @StringRes positiveRes: Int = R.string.dialog_ok,
    positiveAction: (() -> Unit)? = null,
    negativeAction: () -> Unit
) {
    val dialog = AlertDialog.Builder(context)
        .setView(R.layout.dialog_prompt)
        .setCancelable(cancelable)
        .show()

    // With a transparent window background, only the inflated layout shows, over a screen dimmed
    // by 0.4.
    dialog.window?.apply {
        setDimAmount(0.4f)
        setBackgroundDrawableResource(android.R.color.transparent)
    }

    // Views are looked up only after show(), because the dialog inflates its layout at that point.
    val titleText = DialogViews.requireView(dialog, R.id.u) as TextView

    // A nonzero titleRes wins; otherwise a non-null message becomes the title; with neither, the
    // layout's own title text stays.
    titleText.takeIf { titleRes != 0 }?.setText(titleRes)
        ?: message?.let { titleText.text = it }

    // Zero means keep the layout's color, so a color value of 0 can never be applied.
    textColor.takeIf { it != 0 }?.let { titleText.setTextColor(it) }

    val contentText = DialogViews.requireView(dialog, R.id.t) as TextView

    // The body shows only for a nonzero messageRes; otherwise it is hidden, and the message
    // parameter is never used here.
    contentText.takeIf { messageRes != 0 }?.setText(messageRes)
        ?: contentText.setVisibility(View.GONE)

    (DialogViews.requireView(dialog, R.id.e) as Button).apply {
        setText(positiveRes)
        setOnClickListener { v ->
            onPositiveClick(positiveAction, dialog, v)
        }
    }

    (DialogViews.requireView(dialog, R.id.f) as TextView).apply {
        setText(negativeRes)
        setOnClickListener { v ->
            onNegativeClick(negativeAction, dialog, v)
        }
    }
}

/**
 * The optional positive action runs first, then the dialog closes even when no action was given.
 */
private fun onPositiveClick(
    positiveAction: (() -> Unit)?,
    dialog: AlertDialog,
    view: View
) {
    positiveAction?.invoke()
    dialog.dismiss()
}

/**
 * The required negative action runs before the dialog closes.
 */
private fun onNegativeClick(
    negativeAction: () -> Unit,
    dialog: AlertDialog,
    view: View
) {
    negativeAction.invoke()
    dialog.dismiss()
}
