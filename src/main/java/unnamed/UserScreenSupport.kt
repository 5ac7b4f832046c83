package unnamed

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.user.R
import com.mikepenz.fastadapter.items.AbstractItem
import kotlin.math.roundToInt

/** [dp] density-independent pixels in pixels. */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/**
 * Asks to confirm [message]; [onPositiveClick] runs when the user confirms with [positiveText].
 */
fun Context.showDialog(
    @StringRes message: Int,
    @StringRes positiveText: Int,
    onPositiveClick: () -> Unit,
    cancelable: Boolean = true,
) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveText) { _, _ -> onPositiveClick() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/**
 * The loading row under a list: a spinner across the whole width.
 */
class SimpleLayoutItem : AbstractItem<SimpleLayoutItem.ViewHolder>() {

    override var identifier: Long = R.layout.list_loading_row.toLong()

    override val layoutRes: Int = R.layout.list_loading_row

    override val type: Int = R.layout.list_loading_row

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
