/*
 * A callback that resumes with a success or failure Result.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
