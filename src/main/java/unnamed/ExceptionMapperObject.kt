package unnamed

import android.content.Context

/**
 * The repositories' name for [toUserError].
 */
object ExceptionMapper {
    fun toUserError(e: Exception, context: Context): Exception = unnamed.toUserError(e, context)
}
