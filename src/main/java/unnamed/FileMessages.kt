/*
 * Builds a message from the file, then " -> target" and ": reason" when present; describe only
 * delegates to describeWithTarget.
 */
package unnamed

import java.io.File

fun describe(file: File, target: File?, reason: String?) = describeWithTarget(file, target, reason)

fun describeWithTarget(file: File, target: File?, reason: String?): String {
    val builder = StringBuilder(file.toString())

    if (target != null) {
        builder.append(" -> $target")
    }

    if (reason != null) {
        builder.append(": $reason")
    }

    return builder.toString()
}
