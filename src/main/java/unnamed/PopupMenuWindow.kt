/*
 * Wraps a PopupWindow around a RecyclerView. The constructor builds the list and the rounded
 * background. setAdapter and anchorTo must come before show, because show drops the window under
 * whatever anchor was last stored. Dividers are tinted as rows attach, not when they are built.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.zawadz88.materialpopupmenu.R

/**
 * The window a popup menu opens in: a list under its anchor, [menuWidth] wide (0 wraps the
 * content), with rounded corners in [backgroundColor] and section dividers in [dividerColor].
 */
class PopupMenuWindow(
    context: Context,
    menuWidth: Int,
    cornerRadius: Int,
    backgroundColor: Int?,
    dividerColor: Int?,
    private val dropDownGravity: Int = Gravity.NO_GRAVITY
) {
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        if (dividerColor != null) {
            // This listener is added only when a divider colour is given. It tints each attaching
            // row that has a section separator view.
            addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    view.findViewById<View>(R.id.mpm_popup_menu_section_separator)
                        ?.setBackgroundColor(dividerColor)
                }

                // Nothing set on attach needs undoing.
                override fun onChildViewDetachedFromWindow(view: View) = Unit
            })
        }
    }

    /**
     * A width of 0 or less wraps the content. The true argument makes the window focusable, so it
     * takes key events such as back.
     */
    private val window = PopupWindow(
        list,
        if (menuWidth > 0) menuWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        setBackgroundDrawable(GradientDrawable().apply {
            this.cornerRadius = cornerRadius.toFloat()
            // A null background colour falls back to white.
            setColor(backgroundColor ?: Color.WHITE)
        })
    }

    private var anchor: View? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
    }

    fun anchorTo(view: View) {
        anchor = view
    }

    fun show() {
        // Zero offsets place the window directly under the anchor. dropDownGravity sets how it
        // aligns with the anchor.
        window.showAsDropDown(anchor, 0, 0, dropDownGravity)
    }

    fun dismiss() {
        window.dismiss()
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        // A null listener clears the dismiss listener. Otherwise the Kotlin function is wrapped in
        // PopupWindow's listener type.
        window.setOnDismissListener(listener?.let { PopupWindow.OnDismissListener { it() } })
    }
}
