/*
 * Builds debug labels. safeToString falls back to the class name plus the identity hash when the
 * continuation's own toString throws.
 */
package unnamed

import kotlin.coroutines.Continuation

fun Any.simpleNameOf() = this.javaClass.simpleName

fun Any.identityHashHex() = Integer.toHexString(System.identityHashCode(this))

fun Continuation<*>.safeToString(): String {
    if (this is DispatchedContinuation<*>) return this.toString()
    return runCatching { "${this}@${identityHashHex()}" }
            .getOrNull() ?: "${this::class.java.name}@${identityHashHex()}"
}
