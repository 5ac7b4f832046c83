/*
 * Starts a suspending lambda with a receiver right away: it creates the coroutine, wraps it with
 * the context's interceptor and resumes it with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, continuation: Continuation<T>) {
    createCoroutineUnintercepted(receiver, continuation).intercepted().resumeWith(kotlin.Result.success(Unit))
}
