/*
 * Reads the coroutine debug settings from system properties once, when this file's values are
 * first initialized.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

internal val assertionsEnabled = false

private val debugProperty = systemProp("kotlinx.coroutines.debug")

/**
 * Only "on" or an empty value turns debugging on; any unrecognized value throws.
 */
internal val debugEnabled = when (debugProperty) {
    null -> false
    "auto", "off" -> false
    "on", "" -> true
    else -> error("System property 'kotlinx.coroutines.debug' has unrecognized value '$debugProperty'")
}

/**
 * Recovery needs debugging on, and defaults to true.
 */
internal val stackTraceRecovery = debugEnabled && systemProp("kotlinx.coroutines.stacktrace.recovery", true)

internal val sequenceNumber = AtomicLong(0L)
