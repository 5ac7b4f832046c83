package unnamed

import android.content.Context

/** [ExceptionMapper.toUserError] called on the exception. */
fun Exception.toUserError(context: Context): Exception = ExceptionMapper.toUserError(this, context)
