package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.mellarel.painterspace.R

/**
 * Tells the user their VIP membership is active; [onDismiss] runs when the dialog is closed.
 */
object DialogHelper {
    fun show(activity: Activity, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.vip_purchased)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    fun show2(activity: Activity, onDismiss: () -> Unit) = show(activity, onDismiss)
}
