package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Builds toasts from the application context, so a toast never holds on to a screen.
 */
object Toast2 {
    fun makeText(context: Context, text: CharSequence?, duration: Int): Toast =
        Toast.makeText(context.applicationContext, text, duration)

    fun makeText(context: Context, @StringRes resId: Int, duration: Int): Toast =
        Toast.makeText(context.applicationContext, resId, duration)

    fun makeToast(context: Context, text: CharSequence?, duration: Int): Toast =
        makeText(context, text, duration)

    fun create(context: Context, text: CharSequence?, duration: Int): Toast =
        makeText(context, text, duration)
}
