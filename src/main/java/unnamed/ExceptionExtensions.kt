package unnamed

import android.content.Context

/** This exception as the user sees it: see [toUserError]. */
fun Exception.toUserError(context: Context): Exception = toUserError(this, context)
