package unnamed

import android.content.Context

/**
 * The text shown for a failed load: the error's own message when it is meant for the user, else
 * the generic one (see [toUserError]).
 */
object ErrorMessages {
    fun format(error: Throwable, context: Context): String =
        toUserError(error as? Exception ?: Exception(error), context).localizedMessage.orEmpty()
}

/** The same as [ErrorMessages.format]. */
fun ErrorMessages.messageOf(error: Throwable, context: android.content.Context): String = format(error, context)
