/*
 * Names three coroutine states as plain constants with no behavior.
 */
package unnamed

enum class CoroutineState { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
