package unnamed

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import sdk.tools.arch.runWhenResumed

/** The analytics events of the avatar editor, sent through [ErrorLogger]'s trees. */
typealias Tracker = ErrorLogger

fun ErrorLogger.Event.track(value: String) = log(value)

fun ErrorLogger.reportError(throwable: Throwable) = report(throwable)

/** A colour as "#RRGGBB". */
fun toHexColor(color: Int): String = String.format("#%06X", color and 0xFFFFFF)

/** Text for a toast. */
fun toastText(message: String?): CharSequence = message.orEmpty()

/** Runs [block] once this screen is resumed again. */
fun LifecycleOwner.runOnResume(block: () -> Unit) = lifecycle.runWhenResumed(block)

fun Context.dpToPxExact(dp: Float): Float = DensityUtils.dpToPx(this, dp)

/** Asks the user to confirm [message]; [onPrimaryButtonClick] runs on the confirming button. */
fun Activity.showDialog(
    @StringRes message: Int,
    @StringRes primaryButton: Int,
    onPrimaryButtonClick: () -> Unit,
) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(primaryButton) { _, _ -> onPrimaryButtonClick() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** A dialog with a message while a rewarded ad loads or when it can't be shown. */
class AdPromptDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    fun show(message: String) {
        dialog = AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show()
    }

    fun setMessage(message: String) {
        dialog?.setMessage(message)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}

/** Scrolls this list to [item] of its FastAdapter. */
fun androidx.recyclerview.widget.RecyclerView.scrollToItem(item: com.mikepenz.fastadapter.GenericItem) {
    val adapter = adapter as? com.mikepenz.fastadapter.FastAdapter<*> ?: return
    val position = adapter.getPosition(item.identifier)
    if (position >= 0) smoothScrollToPosition(position)
}

/** The same as [ErrorMessages.format]. */
fun ErrorMessages.from(error: Throwable, context: Context): String = format(error, context)

/** The text of a failed load, for a toast. */
fun describe(error: Throwable, context: Context): String = ErrorMessages.format(error, context)

fun toText(message: String?): CharSequence = message.orEmpty()

/** Options of the avatar's part images: read from their zips, so not kept in Glide's disk cache. */
val ImageRequestOptions.decoration: com.bumptech.glide.request.RequestOptions
    get() = com.bumptech.glide.request.RequestOptions()
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
