package unnamed

import android.content.Context
import com.mellarel.painterspace.R

/**
 * The text shown for a failed request.
 */
object ErrorMessageMapper {

    fun getMessage(error: Throwable, context: Context): String =
        error.localizedMessage ?: context.getString(R.string.error_generic)
}

/**
 * Turns a message into the text a toast shows.
 */
object MessageResolver {

    fun resolve(message: String?): CharSequence = message.orEmpty()

    fun format(message: String?): CharSequence = resolve(message)
}

/** The save screen's name for [MessageResolver]. */
typealias MessageFormatter = MessageResolver
