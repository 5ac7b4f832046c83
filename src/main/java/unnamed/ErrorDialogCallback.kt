/*
 * Passes true and active to m's constructor; Z hands the context and cause to jl.a and always
 * returns true.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ErrorDialogCallback(context: CoroutineContext, active: Boolean) : m<Unit>(context, true, active) {
    override fun Z(cause: Throwable): Boolean {
        jl.a(context, cause)
        return true
    }
}
