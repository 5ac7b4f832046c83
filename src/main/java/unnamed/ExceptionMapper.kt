/*
 * Maps exceptions for display: DisplayableException and CancellationException pass through
 * unchanged, and every other exception becomes an IllegalStateException carrying the generic error
 * string.
 */
package unnamed

import android.content.Context
import com.mellarel.painterspace.data.R
import java.util.concurrent.CancellationException

fun toUserError(e: Exception, context: Context): Exception {
    return when (e) {
        is DisplayableException, is CancellationException -> e // Leave cancellation as is
        else -> IllegalStateException(context.getString(R.string.error_generic))
    }
}

@JvmName("toUserErrorOf")
fun Exception.toUserError(context: Context): Exception = toUserError(this, context)
