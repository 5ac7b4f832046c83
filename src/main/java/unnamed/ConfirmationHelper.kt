package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import unnamed.AdsUtils.showRewardVideoAt

/**
 * The rewarded ad that a doubled or made-up claim asks for: [onError] gets the message when no ad
 * can be shown, [onShown] runs once it shows, [onRewarded] once it has been watched.
 */
object ConfirmationHelper {
    fun showConfirm(
        activity: FragmentActivity,
        position: Int,
        success: (String?) -> Unit,
        cancel: () -> Unit,
        confirm: () -> Unit,
    ) = activity.showRewardVideoAt(position, onError = success, onShown = cancel, onRewarded = confirm)
}

/** The rewarded ad at [id], as the daily bonus dialog asks for it (see [ConfirmationHelper]). */
fun FragmentActivity.dialog(id: Int, body: (String?) -> Unit, negative: () -> Unit, positive: () -> Unit) =
    ConfirmationHelper.showConfirm(this, id, body, negative, positive)

/**
 * A small dialog that tells what happens while an ad is asked for: its title, then the message.
 */
class MessageDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var messageView: TextView? = null

    /** Shows the dialog with [title], its window dimmed by [dimAmount]. */
    fun setup(title: String, dimAmount: Float) {
        val view = TextView(context).apply {
            text = title
            setPadding(48, 48, 48, 48)
        }
        messageView = view
        dialog = Dialog(context).apply {
            setContentView(view)
            window?.setDimAmount(dimAmount)
            show()
        }
    }

    fun setMessage(message: String) {
        messageView?.text = message
    }

    fun setText(text: String) = setMessage(text)

    fun dismiss() {
        dialog?.dismiss()
    }
}

typealias ConfirmDialog = MessageDialog
